/*
 * Base class for cow models. Each concrete subclass returns its own MapCodec from getCodec. CODEC
 * is built by VariantModel.codec over VariantLibBuiltInRegistries.COW_MODEL_TYPE, and
 * typeRegistryKey names the matching registry key. equals and hashCode both look up the codec's id
 * in that same registry, so two distinct models are equal only when their codecs share a non-null
 * id.
 */
package house.greenhouse.variantlib.api.variant.entity.cow.model;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.model.VariantModel;

import java.util.Objects;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public abstract class CowVariantModel implements VariantModel {
	public static final Codec<CowVariantModel> CODEC = VariantModel.codec(VariantLibBuiltInRegistries.COW_MODEL_TYPE);

	@Override
	public abstract MapCodec<? extends CowVariantModel> getCodec();

	@Override
	public class_5321<? extends class_2378<? extends MapCodec<? extends VariantModel>>> typeRegistryKey() {
		return VariantLibRegistries.COW_MODEL_TYPE;
	}

	/**
	 * Equality and hashing depend only on the codec's registered id, so a model whose codec has no
	 * id is equal only to itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof CowVariantModel variantModel) {
			class_2960 thisRegistryKey = VariantLibBuiltInRegistries.COW_MODEL_TYPE.method_10221(this.getCodec());
			class_2960 otherRegistryKey = VariantLibBuiltInRegistries.COW_MODEL_TYPE.method_10221(variantModel.getCodec());
			// A missing id on either side gives false, so two models with unregistered codecs
			// never match, even though both ids would be null.
			if (thisRegistryKey == null || otherRegistryKey == null) {
				return false;
			}
			return otherRegistryKey.equals(thisRegistryKey);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Objects.hashCode turns a null id into 0, which stays consistent with equals because
		// null-id models are equal only to themselves.
		return Objects.hashCode(VariantLibBuiltInRegistries.COW_MODEL_TYPE.method_10221(this.getCodec()));
	}
}
