/*
 * Base type for chicken models, serialized by a codec that dispatches on the CHICKEN_MODEL_TYPE
 * registry, whose key typeRegistryKey returns. Equality and hashing depend only on the identifier
 * the model's codec is registered under, so any two instances of one subclass with a registered
 * codec compare equal, whatever state they hold.
 */
package house.greenhouse.variantlib.api.variant.entity.chicken.model;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.model.VariantModel;

import java.util.Objects;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public abstract class ChickenVariantModel implements VariantModel {
	public static final Codec<ChickenVariantModel> CODEC = VariantModel.codec(VariantLibBuiltInRegistries.CHICKEN_MODEL_TYPE);

	@Override
	public abstract MapCodec<? extends ChickenVariantModel> getCodec();

	@Override
	public class_5321<? extends class_2378<? extends MapCodec<? extends VariantModel>>> typeRegistryKey() {
		return VariantLibRegistries.CHICKEN_MODEL_TYPE;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof ChickenVariantModel variantModel) {
			class_2960 thisRegistryKey = VariantLibBuiltInRegistries.CHICKEN_MODEL_TYPE.method_10221(this.getCodec());
			class_2960 otherRegistryKey = VariantLibBuiltInRegistries.CHICKEN_MODEL_TYPE.method_10221(variantModel.getCodec());
			// An unregistered codec makes the model unequal to every other object, though the
			// identity check above still returns true for the same instance.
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
		// Objects.hashCode gives 0 when the codec is unregistered, matching the null case in
		// equals.
		return Objects.hashCode(VariantLibBuiltInRegistries.CHICKEN_MODEL_TYPE.method_10221(this.getCodec()));
	}
}
