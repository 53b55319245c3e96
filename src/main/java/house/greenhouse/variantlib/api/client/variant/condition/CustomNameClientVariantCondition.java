/*
 * Matches render states by custom name. The codec stores only the "name" string, under the id
 * "custom_name".
 */
package house.greenhouse.variantlib.api.client.variant.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_10042;
import net.minecraft.class_2960;

/**
 * Passes when the entity's custom name, as plain text, equals "name".
 */
public record CustomNameClientVariantCondition(String name) implements ClientVariantCondition {
    public static final class_2960 ID = VariantLib.asResource("custom_name");
    public static final MapCodec<CustomNameClientVariantCondition> CODEC = Codec.STRING.fieldOf("name").xmap(CustomNameClientVariantCondition::new, CustomNameClientVariantCondition::name);

    @Override
    public boolean test(class_10042 renderState) {
        // An entity without a custom name fails. method_10851 turns the name into its string form,
        // so styling is ignored and only exact, case-sensitive text matches.
        return renderState.field_53464 != null && this.name.equals(renderState.field_53464.method_10851());
    }

    @Override
    public MapCodec<? extends ClientVariantCondition> getCodec() {
        return CODEC;
    }

    @Override
    public class_2960 getId() {
        return ID;
    }
}
