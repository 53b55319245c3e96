package house.greenhouse.variantlib.api.client.variant.condition.variant;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.variant.condition.AbstractVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_10756;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * A {@link ClientVariantCondition} that only allows variants from a specified {@link class_10756}.
 *
 * @see AbstractVariantClientVariantCondition
 */
public class ChickenVariantClientVariantCondition extends AbstractVariantClientVariantCondition<class_10756> {
    public static final class_2960 ID = VariantLib.asResource("variant/chicken");

    /**
     * Built from the class_7924.field_56596 registry and the constructor; getCodec hands back this
     * same instance.
     */
    public static final MapCodec<ChickenVariantClientVariantCondition> CODEC = codec(class_7924.field_56596, ChickenVariantClientVariantCondition::new);

    /**
     * Protected, so code outside this package and its subclasses obtains instances through
     * chickenVariant or CODEC.
     */
    protected ChickenVariantClientVariantCondition(class_5321<class_10756> variant) {
        super(variant);
    }

    /**
     * Builder method for a {@link ChickenVariantClientVariantCondition}.
     *
     * @param variant the {@link class_10756} key to match
     * @return the created {@link ChickenVariantClientVariantCondition}
     */
    public static ClientVariantCondition.Builder chickenVariant(class_5321<class_10756> variant) {
        // Construction is deferred: each call of the returned builder makes a new condition for
        // the same key.
        return () -> new ChickenVariantClientVariantCondition(variant);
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
