/*
 * A data-loaded extension that layers extra spawn conditions, breed selectors, conversions and
 * custom fields onto an existing class_10756 chicken variant. modify leaves the previous object
 * untouched and builds a new variant with the same model, combining each list and the custom-field
 * map with the merge helpers. The codec and the nested Builder are two ways to create an instance;
 * the Builder collects everything into immutable collections.
 */
package house.greenhouse.variantlib.api.variant.entity.chicken;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_10756;
import net.minecraft.class_1428;

import org.jetbrains.annotations.NotNull;

public record ChickenVariantExtension(List<class_10695.class_10696<class_10701, class_10699>> spawnConditions, List<BreedPriorityProvider.Selector> breedConditions, List<ConversionPrioritySelector> conversions, Map<CustomFieldType<?>, Object> customFields) implements VariantExtension<Variant<class_1428>> {
	/**
	 * Each list key is optional, so JSON with only "conversions" decodes to empty spawn and breed
	 * lists; custom fields are read by CustomFieldsCodec for class_10756.
	 */
	public static final Codec<ChickenVariantExtension> CODEC = RecordCodecBuilder.create(inst -> inst.group(
		class_10695.class_10696.<class_10701, class_10699>method_67164(class_10699.field_56284).listOf().optionalFieldOf("spawn_conditions", Collections.emptyList()).forGetter(ChickenVariantExtension::spawnConditions),
		BreedPriorityProvider.Selector.CODEC.listOf().optionalFieldOf("breed_conditions", Collections.emptyList()).forGetter(ChickenVariantExtension::breedConditions),
		ConversionPrioritySelector.CODEC.listOf().optionalFieldOf("conversions", Collections.emptyList()).forGetter(ChickenVariantExtension::conversions),
		CustomFieldsCodec.codec(class_10756.class).forGetter(ChickenVariantExtension::customFields)
	).apply(inst, ChickenVariantExtension::new));

	@Override
	public Variant<class_1428> modify(@NotNull Variant<class_1428> previous) {
		// Any Variant<class_1428> that is not a class_10756 makes this cast throw
		// ClassCastException.
		class_10756 original = (class_10756) previous;
		Duck_MinecraftVariantExtraData<ChickenVariantModel> extraData = (Duck_MinecraftVariantExtraData<ChickenVariantModel>) original;

		// Only the spawn conditions go through the constructor; the other data is set on the duck
		// interface below.
		class_10756 newVariant = new class_10756(original.comp_3669(), mergeSpawnSelectors(original.comp_3670(), this.spawnConditions));
		Duck_MinecraftVariantExtraData<ChickenVariantModel> newExtraData = (Duck_MinecraftVariantExtraData<ChickenVariantModel>) newVariant;
		// The extension has no model of its own, so the stored non-enum model is carried over
		// unchanged.
		newExtraData.variantlib$setNonEnumModel(extraData.variantlib$getNonEnumModel());
		newExtraData.variantlib$setBreedSelectors(mergeBreedConditions(extraData.variantlib$breedSelectors(), this.breedConditions));
		newExtraData.variantlib$setConversionSelectors(mergeConversions(extraData.variantlib$conversionSelectors(), this.conversions));
		newExtraData.variantlib$setCustomFields(mergeCustomFields(extraData.variantlib$customFields(), this.customFields));

		// The new variant is returned in place of previous.
		return (Variant<class_1428>) newVariant;
	}

	@Override
	public Codec<ChickenVariantExtension> getCodec() {
		return CODEC;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private final ImmutableList.Builder<class_10695.class_10696<class_10701, class_10699>> spawnConditions = ImmutableList.builder();
		private final ImmutableList.Builder<BreedPriorityProvider.Selector> breedConditions = ImmutableList.builder();
		private final ImmutableList.Builder<ConversionPrioritySelector> conversions = ImmutableList.builder();
		/**
		 * Guava's builder rejects null elements and values, and build() throws
		 * IllegalArgumentException if the same field type was put twice.
		 */
		private final ImmutableMap.Builder<CustomFieldType<?>, Object> customFields = ImmutableMap.builder();

		/**
		 * Protected so instances are normally made through builder() or a subclass.
		 */
		protected Builder() {
		}

		public ChickenVariantExtension build() {
			return new ChickenVariantExtension(this.spawnConditions.build(), this.breedConditions.build(), this.conversions.build(), this.customFields.build());
		}

		public Builder withSpawnCondition(class_10695.class_10696<class_10701, class_10699> condition) {
			this.spawnConditions.add(condition);
			return this;
		}

		public Builder withBreedCondition(BreedPriorityProvider.Selector condition) {
			this.breedConditions.add(condition);
			return this;
		}

		public Builder withConversion(ConversionPrioritySelector conversion) {
			this.conversions.add(conversion);
			return this;
		}

		public <T> Builder withCustomField(CustomFieldType<T> fieldType, T value) {
			this.customFields.put(fieldType, value);
			return this;
		}
	}
}
