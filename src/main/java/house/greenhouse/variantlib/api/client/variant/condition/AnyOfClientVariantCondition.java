/*
 * Combines a list of conditions with a logical OR. The list is read and written as "terms", and
 * each entry goes through the dispatching ClientVariantCondition codec, so terms can hold further
 * combined conditions.
 */
package house.greenhouse.variantlib.api.client.variant.condition;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.impl.VariantLib;

import java.util.List;

import net.minecraft.class_10042;
import net.minecraft.class_2960;

/**
 * Passes when any condition in "terms" passes.
 */
public record AnyOfClientVariantCondition(List<ClientVariantCondition> terms) implements ClientVariantCondition {
    public static final class_2960 ID = VariantLib.asResource("any_of");
    public static final MapCodec<AnyOfClientVariantCondition> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            ClientVariantCondition.CODEC.listOf().fieldOf("terms").forGetter(AnyOfClientVariantCondition::terms)
    ).apply(inst, AnyOfClientVariantCondition::new));

    @Override
    public boolean test(class_10042 renderState) {
        // anyMatch stops at the first term that passes, and it fails on an empty list, so "terms":
        // [] never applies.
        return this.terms.stream().anyMatch(term -> term.test(renderState));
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
