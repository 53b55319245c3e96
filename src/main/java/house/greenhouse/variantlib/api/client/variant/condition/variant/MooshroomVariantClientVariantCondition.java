/*
 * Defines a client variant condition tied to one mooshroom variant registry key, whose codec comes
 * from the shared codec helper given VariantLibRegistries.MOOSHROOM_VARIANT and the constructor.
 * Instances are made either by decoding that codec or through the builder lambda, because the
 * constructor is protected. getCodec and getId return the static CODEC and ID, so every instance
 * reports the same codec and identifier.
 */
package house.greenhouse.variantlib.api.client.variant.condition.variant;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.variant.condition.AbstractVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * A {@link ClientVariantCondition} that only allows variants from a specified {@link MooshroomVariant}.
 *
 * @see AbstractVariantClientVariantCondition
 */
public class MooshroomVariantClientVariantCondition extends AbstractVariantClientVariantCondition<MooshroomVariant> {
    public static final class_2960 ID = VariantLib.asResource("variant/mooshroom");
    /**
     * Pairs the mooshroom variant registry with the constructor reference, so a decoded key is
     * handed straight to the constructor.
     */
    public static final MapCodec<MooshroomVariantClientVariantCondition> CODEC = codec(VariantLibRegistries.MOOSHROOM_VARIANT, MooshroomVariantClientVariantCondition::new);

    protected MooshroomVariantClientVariantCondition(class_5321<MooshroomVariant> variant) {
        super(variant);
    }

    /**
     * Builder method for a {@link MooshroomVariantClientVariantCondition}.
     *
     * @param variant the {@link MooshroomVariant} key to match
     * @return the {@link MooshroomVariantClientVariantCondition}
     */
    public static ClientVariantCondition.Builder mooshroomVariant(class_5321<MooshroomVariant> variant) {
        // Construction is deferred: each call to the returned lambda creates a new condition
        // holding the same key.
        return () -> new MooshroomVariantClientVariantCondition(variant);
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
