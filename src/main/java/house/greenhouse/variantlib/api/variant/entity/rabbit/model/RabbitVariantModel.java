package house.greenhouse.variantlib.api.variant.entity.rabbit.model;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.model.VariantModel;

import java.util.Objects;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * A VariantModel containing instructions for models and textures of a rabbit.
 * <p>Have your RabbitVariantModel classes extend this class and then register their codecs to
 * {@link VariantLibBuiltInRegistries#RABBIT_MODEL_TYPE}</p>
 */
public abstract class RabbitVariantModel implements VariantModel {
	/**
	 * Used for serialization.
	 */
	public static final Codec<RabbitVariantModel> CODEC = VariantModel.codec(VariantLibBuiltInRegistries.RABBIT_MODEL_TYPE);
	/**
	 * Used for serialization.
	 */
	@Override
	public abstract MapCodec<? extends RabbitVariantModel> getCodec();

	@Override
	public class_5321<? extends class_2378<? extends MapCodec<? extends VariantModel>>> typeRegistryKey() {
		return VariantLibRegistries.RABBIT_MODEL_TYPE;
	}

	/**
	 * Models are equal when their codecs are registered under the same id.
	 */
	@SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
	@Override
	public boolean equals(Object object) {
		if (object == this) return true;
		if (object instanceof RabbitVariantModel model) {
			// Only the ids of the codecs are compared, never the fields, so any two models with
			// the same registered codec are equal.
			class_2960 thisRegistryKey = VariantLibBuiltInRegistries.RABBIT_MODEL_TYPE.method_10221(this.getCodec());
			class_2960 comparedRegistryKey = VariantLibBuiltInRegistries.RABBIT_MODEL_TYPE.method_10221(model.getCodec());
			// A codec with no id makes the model unequal to everything except itself, caught by
			// the identity check above.
			if (thisRegistryKey == null || comparedRegistryKey == null) return false;
			return comparedRegistryKey.equals(thisRegistryKey);
		} else return false;
	}

	/**
	 * Used for comparing models.
	 */
	@Override
	public int hashCode() {
		// Must use the same id as equals. Models whose codec has no id all hash to zero.
		return Objects.hashCode(VariantLibBuiltInRegistries.RABBIT_MODEL_TYPE.method_10221(this.getCodec()));
	}
}
