/*
 * Adds variant-library data to a vanilla variant type: breed and conversion selectors, a map of
 * custom fields, and a model-and-texture value of type M. Implementers supply the storage through
 * getter and setter pairs. The default methods build priority providers and typed field lookups on
 * top of that storage, so those lookups see whatever the setters last stored.
 */
package house.greenhouse.variantlib.impl.duck;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.model.VariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;

import java.util.Map;

import net.minecraft.class_10693;

public interface Duck_MinecraftVariantExtraData<M extends VariantModel> {
	/**
	 * The returned provider reads the selectors on every call, not once, so a later
	 * setBreedSelectors is also seen by providers handed out earlier. The conversion provider
	 * below works the same way.
	 */
	default BreedPriorityProvider variantlib$breedPriorityProvider() {
		return ()-> variantlib$breedSelectors().selectors();
	}

	BreedPrioritySelectors variantlib$breedSelectors();

	void variantlib$setBreedSelectors(BreedPrioritySelectors value);

	default ConversionPriorityProvider variantlib$conversionPriorityProvider() {
		return ()-> variantlib$conversionSelectors().selectors();
	}

	ConversionPrioritySelectors variantlib$conversionSelectors();

	void variantlib$setConversionSelectors(ConversionPrioritySelectors value);

	/**
	 * Unchecked cast: each key is expected to map to a value of that key's type. A missing key
	 * yields the map's null. A value of the wrong type only fails where the caller uses it as F.
	 */
	default <F> F variantlib$getCustomField(CustomFieldType<F> customFieldType) {
		return (F) variantlib$customFields().get(customFieldType);
	}

	Map<CustomFieldType<?>, Object> variantlib$customFields();

	void variantlib$setCustomFields(Map<CustomFieldType<?>, Object> customFields);

	class_10693<M> variantlib$getNonEnumModel();

	void variantlib$setNonEnumModel(class_10693<M> modelAndTexture);
}
