/*
 * Adds spawn, breed, conversion and custom-field data to an existing cow variant, and is decoded
 * from data through CODEC. modify rebuilds a vanilla class_10731 from the previous variant. It
 * keeps comp_3632 and merges spawn selectors into the new object. It then fills the new object's
 * Duck_MinecraftVariantExtraData: the non-enum model is copied as is, and breed selectors,
 * conversions and custom fields are merged. Each merge passes the previous value and this
 * extension's own value to a merge helper inherited from VariantExtension.
 */
package house.greenhouse.variantlib.api.variant.entity.cow;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_10730;
import net.minecraft.class_10731;

import org.jetbrains.annotations.NotNull;

/**
 * This extension has no model field, so the model and texture always carry over unchanged from the
 * previous variant. Each list is empty when its key is missing.
 */
public record CowVariantExtension(List<class_10695.class_10696<class_10701, class_10699>> spawnConditions, List<BreedPriorityProvider.Selector> breedConditions, List<ConversionPrioritySelector> conversions, Map<CustomFieldType<?>, Object> customFields) implements VariantExtension<Variant<class_10730>> {
	/**
	 * Every key is optional, so an empty object decodes to an extension with three empty lists.
	 * Custom fields are read with the field set keyed to class_10731, not to this record, matching
	 * the vanilla variant class being extended.
	 */
	public static final Codec<CowVariantExtension> CODEC = RecordCodecBuilder.create(inst -> inst.group(
		class_10695.class_10696.method_67164(class_10699.field_56284).listOf().optionalFieldOf("spawn_conditions", Collections.emptyList()).forGetter(CowVariantExtension::spawnConditions),
		BreedPriorityProvider.Selector.CODEC.listOf().optionalFieldOf("breed_conditions", Collections.emptyList()).forGetter(CowVariantExtension::breedConditions),
		ConversionPrioritySelector.CODEC.listOf().optionalFieldOf("conversions", Collections.emptyList()).forGetter(CowVariantExtension::conversions),
		CustomFieldsCodec.codec(class_10731.class).forGetter(CowVariantExtension::customFields)
	).apply(inst, CowVariantExtension::new));

	@Override
	@SuppressWarnings("unchecked")
	public Variant<class_10730> modify(@NotNull Variant<class_10730> previous) {
		// previous must be a class_10731, which carries Duck_MinecraftVariantExtraData at runtime.
		class_10731 original = (class_10731) (Object) previous;
		Duck_MinecraftVariantExtraData<CowVariantModel> extraData = (Duck_MinecraftVariantExtraData<CowVariantModel>) (Object) original;
		// Only comp_3633 goes through a merge. comp_3632 is passed on unchanged, so the new
		// variant keeps the previous model and texture.
		class_10731 newVariant = new class_10731(original.comp_3632(), mergeSpawnSelectors(original.comp_3633(), this.spawnConditions));
		Duck_MinecraftVariantExtraData<CowVariantModel> newExtraData = (Duck_MinecraftVariantExtraData<CowVariantModel>) (Object) newVariant;

		// The class_10731 constructor does not carry over the extra data, so each piece is copied.
		newExtraData.variantlib$setNonEnumModel(extraData.variantlib$getNonEnumModel());
		newExtraData.variantlib$setBreedSelectors(mergeBreedConditions(extraData.variantlib$breedSelectors(), this.breedConditions));
		newExtraData.variantlib$setConversionSelectors(mergeConversions(extraData.variantlib$conversionSelectors(), this.conversions));
		newExtraData.variantlib$setCustomFields(mergeCustomFields(extraData.variantlib$customFields(), this.customFields));

		// The cast goes through Object because the compiler sees no relation between class_10731
		// and Variant.
		return (Variant<class_10730>) (Object) newVariant;
	}

	@Override
	public Codec<CowVariantExtension> getCodec() {
		// Returns the same CODEC that decoded this extension, so encoding uses the same keys and
		// defaults.
		return CODEC;
	}
}
