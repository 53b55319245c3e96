/*
 * Defines a client variant condition tied to one rabbit variant registry key, with a codec built
 * by the shared helper from VariantLibRegistries.RABBIT_VARIANT and the constructor. Outside code
 * gets instances by decoding CODEC or by calling the builder from rabbitVariant. Both overrides
 * return static values, so the codec and identifier never change between instances.
 */
package house.greenhouse.variantlib.api.client.variant.condition.variant;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.variant.condition.AbstractVariantClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * A {@link ClientVariantCondition} that only allows variants from a specified {@link RabbitVariant}.
 *
 * @see AbstractVariantClientVariantCondition
 */
public class RabbitVariantClientVariantCondition extends AbstractVariantClientVariantCondition<RabbitVariant> {
    public static final class_2960 ID = VariantLib.asResource("variant/rabbit");
    /**
     * The registry handed to codec must hold RabbitVariant entries to match the constructor's key
     * type.
     */
    public static final MapCodec<RabbitVariantClientVariantCondition> CODEC = codec(VariantLibRegistries.RABBIT_VARIANT, RabbitVariantClientVariantCondition::new);

    protected RabbitVariantClientVariantCondition(class_5321<RabbitVariant> variant) {
        super(variant);
    }

    /**
     * Builder method for a {@link RabbitVariantClientVariantCondition}.
     *
     * @param variant the {@link RabbitVariant} key to match
     * @return the {@link RabbitVariantClientVariantCondition}
     */
    public static ClientVariantCondition.Builder rabbitVariant(class_5321<RabbitVariant> variant) {
        // Each build call yields a fresh condition, while every result shares the captured key.
        return () -> new RabbitVariantClientVariantCondition(variant);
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
