/*
 * Combines a list of conditions with a logical AND. The list is read and written as "terms", and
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
 * Passes when every condition in "terms" passes.
 */
public record AllOfClientVariantCondition(List<ClientVariantCondition> terms) implements ClientVariantCondition {
    public static final class_2960 ID = VariantLib.asResource("all_of");
    public static final MapCodec<AllOfClientVariantCondition> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            ClientVariantCondition.CODEC.listOf().fieldOf("terms").forGetter(AllOfClientVariantCondition::terms)
    ).apply(inst, AllOfClientVariantCondition::new));

    @Override
    public boolean test(class_10042 renderState) {
        // allMatch stops at the first term that fails, and it passes on an empty list, so "terms":
        // [] always applies.
        return this.terms.stream().allMatch(term -> term.test(renderState));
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
