/*
 * Assembles a class_10586 from a class_10693 model-and-texture pair plus spawn conditions, breed
 * and conversion selectors and custom fields. Setters replace earlier values and return the
 * builder for chaining, while customField adds to a map. build constructs the class_10586 from a
 * model pair and the spawn conditions. It then reaches the object through
 * Duck_MinecraftVariantExtraData to attach the caller's full model, the selectors and a copy of
 * the custom fields.
 */
package house.greenhouse.variantlib.api.variant.entity.pig;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigEnumVariantModel;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10586;
import net.minecraft.class_10693;
import net.minecraft.class_10702;

public class PigVariantBuilder {
	private final class_10693<PigVariantModel> modelAndTexture;

	/**
	 * Defaults used when the matching setter is never called: field_56285 for spawning and the
	 * EMPTY selector sets.
	 */
	private class_10702 spawnConditions = class_10702.field_56285;
	private BreedPrioritySelectors breedConditions = BreedPrioritySelectors.EMPTY;
	private ConversionPrioritySelectors conversions = ConversionPrioritySelectors.EMPTY;
	/**
	 * A later customField call with the same field type overwrites the earlier value.
	 */
	private final Map<CustomFieldType<?>, Object> customFields = new HashMap<>();

	public static PigVariantBuilder builder(class_10693<PigVariantModel> modelAndTexture) {
		return new PigVariantBuilder(modelAndTexture);
	}

	protected PigVariantBuilder(class_10693<PigVariantModel> modelAndTexture) {
		this.modelAndTexture = modelAndTexture;
	}

	public PigVariantBuilder spawnConditions(class_10702 spawnConditions) {
		this.spawnConditions = spawnConditions;
		return this;
	}

	public PigVariantBuilder breedConditions(BreedPrioritySelectors breedConditions) {
		this.breedConditions = breedConditions;
		return this;
	}

	public PigVariantBuilder conversions(ConversionPrioritySelectors conversions) {
		this.conversions = conversions;
		return this;
	}

	public <T> PigVariantBuilder customField(CustomFieldType<T> fieldType, T value) {
		this.customFields.put(fieldType, value);
		return this;
	}

	/**
	 * The cast through Object compiles because class_10586 and Duck_MinecraftVariantExtraData are
	 * unrelated types. At run time it succeeds only if the instance implements that interface,
	 * otherwise it throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public class_10586 build() {
		// Non-enum models fall back to the default vanilla model; the real model is kept in the extra data
		class_10693<class_10586.class_10587> originalModelAndTexture = this.modelAndTexture.comp_3572() instanceof PigEnumVariantModel enumVariantModel
			? new class_10693<>(enumVariantModel.enumValue(), this.modelAndTexture.comp_3573())
			: new class_10693<>(class_10586.class_10587.field_55688, this.modelAndTexture.comp_3573());
		// Receives the possibly substituted model pair from above, not the caller's pair.
		class_10586 variant = new class_10586(originalModelAndTexture, this.spawnConditions);
		Duck_MinecraftVariantExtraData<PigVariantModel> extraData = (Duck_MinecraftVariantExtraData<PigVariantModel>) (Object) variant;
		// Stores the caller's pair even when it was enum-based, so the extra data always holds
		// exactly what was passed to builder.
		extraData.variantlib$setNonEnumModel(this.modelAndTexture);
		extraData.variantlib$setBreedSelectors(this.breedConditions);
		extraData.variantlib$setConversionSelectors(this.conversions);
		// Copies the map so that customField calls made after build do not change the built
		// variant.
		extraData.variantlib$setCustomFields(new HashMap<>(this.customFields));
		return variant;
	}
}
