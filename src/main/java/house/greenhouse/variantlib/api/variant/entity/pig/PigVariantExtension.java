/*
 * Defines a patch for class_10586 objects, which the code treats as Variant<class_1452> by casting
 * through Object. CODEC reads optional spawn, breed and conversion lists plus custom fields keyed
 * for class_10586. modify creates a fresh class_10586 with the previous model pair and merged
 * spawn conditions. It then fills the new object's Duck_MinecraftVariantExtraData with the
 * previous non-enum model and merged selectors and custom fields. Builder collects the same
 * entries in code.
 */
package house.greenhouse.variantlib.api.variant.entity.pig;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10586;
import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_1452;

import org.jetbrains.annotations.NotNull;

/**
 * Has no override fields: every component is merged with the previous variant's, and the model
 * cannot be changed.
 */
public record PigVariantExtension(List<class_10695.class_10696<class_10701, class_10699>> spawnConditions, List<BreedPriorityProvider.Selector> breedConditions, List<ConversionPrioritySelector> conversions, Map<CustomFieldType<?>, Object> customFields) implements VariantExtension<Variant<class_1452>> {
	/**
	 * Missing lists default to empty. The canonical constructor is used directly because no field
	 * needs Optional unwrapping.
	 */
	public static final Codec<PigVariantExtension> CODEC = RecordCodecBuilder.create(inst -> inst.group(
		class_10695.class_10696.method_67164(class_10699.field_56284).listOf().optionalFieldOf("spawn_conditions", Collections.emptyList()).forGetter(PigVariantExtension::spawnConditions),
		BreedPriorityProvider.Selector.CODEC.listOf().optionalFieldOf("breed_conditions", Collections.emptyList()).forGetter(PigVariantExtension::breedConditions),
		ConversionPrioritySelector.CODEC.listOf().optionalFieldOf("conversions", Collections.emptyList()).forGetter(PigVariantExtension::conversions),
		CustomFieldsCodec.codec(class_10586.class).forGetter(PigVariantExtension::customFields)
	).apply(inst, PigVariantExtension::new));

	@Override
	@SuppressWarnings("unchecked")
	public Variant<class_1452> modify(@NotNull Variant<class_1452> previous) {
		// previous must be a class_10586 at run time, or this cast throws ClassCastException.
		class_10586 original = (class_10586) (Object) previous;
		Duck_MinecraftVariantExtraData<PigVariantModel> extraData = (Duck_MinecraftVariantExtraData<PigVariantModel>) (Object) original;
		// comp_3562 is reused unchanged. comp_3563 goes through mergeSpawnSelectors with the
		// previous conditions first and this extension's list second.
		class_10586 newVariant = new class_10586(original.comp_3562(), mergeSpawnSelectors(original.comp_3563(), this.spawnConditions));
		Duck_MinecraftVariantExtraData<PigVariantModel> newExtraData = (Duck_MinecraftVariantExtraData<PigVariantModel>) (Object) newVariant;

		// Copies the model that PigVariantBuilder.build stored, so the new object carries the same
		// full model as previous.
		newExtraData.variantlib$setNonEnumModel(extraData.variantlib$getNonEnumModel());
		// Breed selectors, conversion selectors and custom fields each combine previous data with
		// this extension's entries through the inherited merge helpers.
		newExtraData.variantlib$setBreedSelectors(mergeBreedConditions(extraData.variantlib$breedSelectors(), this.breedConditions));
		newExtraData.variantlib$setConversionSelectors(mergeConversions(extraData.variantlib$conversionSelectors(), this.conversions));
		newExtraData.variantlib$setCustomFields(mergeCustomFields(extraData.variantlib$customFields(), this.customFields));

		// Casts back through Object to satisfy the Variant<class_1452> return type.
		return (Variant<class_1452>) (Object) newVariant;
	}

	@Override
	public Codec<PigVariantExtension> getCodec() {
		return CODEC;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		/**
		 * Entries are appended in call order. The custom-field map rejects null values on put and
		 * repeated field types on build.
		 */
		private final ImmutableList.Builder<class_10695.class_10696<class_10701, class_10699>> spawnConditions = ImmutableList.builder();
		private final ImmutableList.Builder<BreedPriorityProvider.Selector> breedConditions = ImmutableList.builder();
		private final ImmutableList.Builder<ConversionPrioritySelector> conversions = ImmutableList.builder();
		private final ImmutableMap.Builder<CustomFieldType<?>, Object> customFields = ImmutableMap.builder();

		protected Builder() {}

		/**
		 * Each call snapshots the entries added so far, so the builder can keep growing after
		 * build.
		 */
		public PigVariantExtension build() {
			return new PigVariantExtension(this.spawnConditions.build(), this.breedConditions.build(), this.conversions.build(), this.customFields.build());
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
