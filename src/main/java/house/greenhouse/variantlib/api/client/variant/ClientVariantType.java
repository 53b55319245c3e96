/*
 * Pairs a variant registry key with the codec that decodes that type's client variants.
 */
package house.greenhouse.variantlib.api.client.variant;

import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.variant.model.VariantModel;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

public record ClientVariantType<V, M extends VariantModel, C extends ClientVariant<M>>(class_5321<class_2378<V>> registry, Codec<C> codec) {
}
