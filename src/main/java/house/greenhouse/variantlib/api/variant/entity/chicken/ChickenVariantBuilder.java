/*
 * Builds a class_10756 chicken variant from a model-and-texture pair plus optional spawn
 * conditions, breed selectors, conversion selectors and custom fields. Each setter overwrites one
 * builder field and returns the builder for chaining. build() derives the enum-based model the
 * base constructor needs, creates the variant, then casts it to Duck_MinecraftVariantExtraData to
 * attach the full model and the remaining data.
 */
package house.greenhouse.variantlib.api.variant.entity.chicken;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenEnumVariantModel;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10693;
import net.minecraft.class_10702;
import net.minecraft.class_10756;

public class ChickenVariantBuilder {
	private final class_10693<ChickenVariantModel> modelAndTexture;
	/**
	 * These defaults are what build() uses when the matching setter is never called.
	 */
	private class_10702 spawnConditions = class_10702.field_56285;
	private BreedPrioritySelectors breedConditions = BreedPrioritySelectors.EMPTY;
	private ConversionPrioritySelectors conversions = ConversionPrioritySelectors.EMPTY;
	/**
	 * Putting the same field type twice keeps only the later value.
	 */
	private final Map<CustomFieldType<?>, Object> customFields = new HashMap<>();

	public static ChickenVariantBuilder builder(class_10693<ChickenVariantModel> modelAndTexture) {
		return new ChickenVariantBuilder(modelAndTexture);
	}

	protected ChickenVariantBuilder(class_10693<ChickenVariantModel> modelAndTexture) {
		this.modelAndTexture = modelAndTexture;
	}

	public ChickenVariantBuilder spawnConditions(class_10702 spawnConditions) {
		this.spawnConditions = spawnConditions;
		return this;
	}

	public ChickenVariantBuilder breedConditions(BreedPrioritySelectors breedConditions) {
		this.breedConditions = breedConditions;
		return this;
	}

	public ChickenVariantBuilder conversions(ConversionPrioritySelectors conversions) {
		this.conversions = conversions;
		return this;
	}

	public <T> ChickenVariantBuilder customField(CustomFieldType<T> fieldType, T value) {
		this.customFields.put(fieldType, value);
		return this;
	}

	public class_10756 build() {
		// For example, a ColdChickenVariantModel yields field_56543, while any model that is not a
		// ChickenEnumVariantModel falls back to field_56542; its exact model is then kept through
		// variantlib$setNonEnumModel.
		class_10693<class_10756.class_10757> originalModelAndTexture = this.modelAndTexture.comp_3572() instanceof ChickenEnumVariantModel enumVariantModel
			? new class_10693<>(enumVariantModel.enumValue(), this.modelAndTexture.comp_3573())
			: new class_10693<>(class_10756.class_10757.field_56542, this.modelAndTexture.comp_3573());
		class_10756 variant = new class_10756(originalModelAndTexture, this.spawnConditions);
		// The cast throws ClassCastException unless class_10756 instances implement the duck
		// interface at runtime.
		Duck_MinecraftVariantExtraData<ChickenVariantModel> extraData = (Duck_MinecraftVariantExtraData<ChickenVariantModel>) variant;
		extraData.variantlib$setNonEnumModel(this.modelAndTexture);
		extraData.variantlib$setBreedSelectors(this.breedConditions);
		extraData.variantlib$setConversionSelectors(this.conversions);
		// Copying the map means later customField calls on a reused builder do not change variants
		// already built.
		extraData.variantlib$setCustomFields(new HashMap<>(this.customFields));
		return variant;
	}
}
