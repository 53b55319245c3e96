package house.greenhouse.variantlib.api.client.variant.condition.variant;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.variant.condition.AbstractVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_10731;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * A {@link ClientVariantCondition} that only allows variants from a specified {@link class_10731}.
 *
 * @see AbstractVariantClientVariantCondition
 */
public class CowVariantClientVariantCondition extends AbstractVariantClientVariantCondition<class_10731> {
    public static final class_2960 ID = VariantLib.asResource("variant/cow");

    /**
     * Built from the class_7924.field_56510 registry and the constructor; getCodec hands back this
     * same instance.
     */
    public static final MapCodec<CowVariantClientVariantCondition> CODEC = codec(class_7924.field_56510, CowVariantClientVariantCondition::new);

    /**
     * Protected, so code outside this package and its subclasses obtains instances through
     * cowVariant or CODEC.
     */
    protected CowVariantClientVariantCondition(class_5321<class_10731> variant) {
        super(variant);
    }

    /**
     * Builder method for a {@link CowVariantClientVariantCondition}.
     *
     * @param variant the {@link class_10731} key to match
     * @return the created {@link CowVariantClientVariantCondition}
     */
    public static ClientVariantCondition.Builder cowVariant(class_5321<class_10731> variant) {
        // Construction is deferred: each call of the returned builder makes a new condition for
        // the same key.
        return () -> new CowVariantClientVariantCondition(variant);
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
