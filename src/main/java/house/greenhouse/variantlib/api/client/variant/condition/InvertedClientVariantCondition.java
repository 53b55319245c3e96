/*
 * Wraps one condition and flips its result. The "term" field goes through the dispatching codec,
 * so any registered condition can be wrapped, including another inverted one.
 */
package house.greenhouse.variantlib.api.client.variant.condition;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_10042;
import net.minecraft.class_2960;

/**
 * Negates the single condition under "term".
 */
public record InvertedClientVariantCondition(ClientVariantCondition term) implements ClientVariantCondition {
    public static final class_2960 ID = VariantLib.asResource("inverted");
    public static final MapCodec<InvertedClientVariantCondition> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            ClientVariantCondition.CODEC.fieldOf("term").forGetter(InvertedClientVariantCondition::term)
    ).apply(inst, InvertedClientVariantCondition::new));

    @Override
    public boolean test(class_10042 renderState) {
        // A term that fails for lack of data, such as a render state with no variant or no name,
        // makes this condition pass.
        return !this.term.test(renderState);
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
