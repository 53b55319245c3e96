package house.greenhouse.variantlib.api.client.variant.condition.variant;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.variant.condition.AbstractVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_10586;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * A {@link ClientVariantCondition} that only allows variants from a specified {@link class_10586}.
 *
 * @see AbstractVariantClientVariantCondition
 */
public class PigVariantClientVariantCondition extends AbstractVariantClientVariantCondition<class_10586> {
    public static final class_2960 ID = VariantLib.asResource("variant/pig");

    /**
     * Built from the class_7924.field_55883 registry and the constructor; getCodec hands back this
     * same instance.
     */
    public static final MapCodec<PigVariantClientVariantCondition> CODEC = codec(class_7924.field_55883, PigVariantClientVariantCondition::new);

    /**
     * Protected, so code outside this package and its subclasses obtains instances through
     * pigVariant or CODEC.
     */
    protected PigVariantClientVariantCondition(class_5321<class_10586> variant) {
        super(variant);
    }

    /**
     * Builder method for a {@link PigVariantClientVariantCondition}.
     *
     * @param variant the {@link class_10586} key to match
     * @return the created {@link PigVariantClientVariantCondition}
     */
    public static ClientVariantCondition.Builder pigVariant(class_5321<class_10586> variant) {
        // Construction is deferred: each call of the returned builder makes a new condition for
        // the same key.
        return () -> new PigVariantClientVariantCondition(variant);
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
