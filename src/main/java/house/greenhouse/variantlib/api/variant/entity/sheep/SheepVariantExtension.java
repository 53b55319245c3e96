/*
 * Describes an additive change to an existing sheep variant: lists of spawn, breed, conversion and
 * natural wool color selectors plus custom fields, read from data through the codec or collected
 * by the builder. modify applies these to a previous SheepVariant and returns a new one. The body
 * model, undercoat and wool model are kept from the previous variant, and every other part is
 * merged with the extension's entries.
 */
package house.greenhouse.variantlib.api.variant.entity.sheep;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.WoolColorPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.WoolColorPrioritySelectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;

import org.jetbrains.annotations.NotNull;

public record SheepVariantExtension(
	List<class_10695.class_10696<class_10701, class_10699>> spawnConditions,
	List<BreedPriorityProvider.Selector> breedConditions,
	List<ConversionPrioritySelector> conversions,
	List<WoolColorPriorityProvider.Selector> naturalWoolColors,
	Map<CustomFieldType<?>, Object> customFields
) implements VariantExtension<SheepVariant> {
	/**
	 * Every list is optional and defaults to an empty list, so extension data only needs to name
	 * what it adds. Custom fields are decoded with the same codec SheepVariant uses, so the same
	 * field types are accepted in both places.
	 */
	public static final Codec<SheepVariantExtension> CODEC = RecordCodecBuilder.create(inst ->
		inst.group(
			class_10695.class_10696.method_67164(class_10699.field_56284).listOf().optionalFieldOf("spawn_conditions", Collections.emptyList()).forGetter(SheepVariantExtension::spawnConditions),
			BreedPriorityProvider.Selector.CODEC.listOf().optionalFieldOf("breed_conditions", Collections.emptyList()).forGetter(SheepVariantExtension::breedConditions),
			ConversionPrioritySelector.CODEC.listOf().optionalFieldOf("conversions", Collections.emptyList()).forGetter(SheepVariantExtension::conversions),
			WoolColorPriorityProvider.Selector.CODEC.listOf().optionalFieldOf("natural_wool_colors", Collections.emptyList()).forGetter(SheepVariantExtension::naturalWoolColors),
			CustomFieldsCodec.codec(SheepVariant.class).forGetter(SheepVariantExtension::customFields)
		).apply(inst, SheepVariantExtension::new));

	@Override
	public SheepVariant modify(@NotNull SheepVariant previous) {
		// A new record is built rather than previous being changed. The three model and texture
		// components are carried over unchanged, so an extension can never alter how the variant
		// looks.
		return new SheepVariant(
			previous.modelAndTexture(), previous.undercoatTexture(), previous.woolModelAndTexture(),
			mergeSpawnSelectors(previous.spawnConditions(), spawnConditions),
			mergeBreedConditions(previous.breedConditions(), breedConditions),
			mergeConversions(previous.conversions(), conversions),
			mergeNaturalWoolColors(previous.naturalWoolColors(), naturalWoolColors),
			mergeCustomFields(previous.customFields(), customFields)
		);
	}

	/**
	 * The previous selectors come first and the extension's selectors are appended in their given
	 * order. For example, 2 previous selectors and 1 extended selector give 3 entries, with the
	 * extended one last. List.copyOf makes the result unmodifiable and throws NullPointerException
	 * on a null element.
	 */
	private WoolColorPrioritySelectors mergeNaturalWoolColors(WoolColorPrioritySelectors original, List<WoolColorPriorityProvider.Selector> extended) {
		ArrayList<WoolColorPriorityProvider.Selector> list = new ArrayList<>(original.selectors());
		list.addAll(extended);
		return new WoolColorPrioritySelectors(List.copyOf(list));
	}

	@Override
	public Codec<SheepVariantExtension> getCodec() {
		return CODEC;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private final ImmutableList.Builder<class_10695.class_10696<class_10701, class_10699>> spawnConditions = ImmutableList.builder();
		private final ImmutableList.Builder<BreedPriorityProvider.Selector> breedConditions = ImmutableList.builder();
		private final ImmutableList.Builder<ConversionPrioritySelector> conversions = ImmutableList.builder();
		private final ImmutableList.Builder<WoolColorPriorityProvider.Selector> naturalWoolColors = ImmutableList.builder();
		/**
		 * ImmutableMap.Builder throws IllegalArgumentException at build time if the same field
		 * type was put more than once.
		 */
		private final ImmutableMap.Builder<CustomFieldType<?>, Object> customFields = ImmutableMap.builder();

		protected Builder() {
		}

		/**
		 * Each call snapshots what has been added so far into immutable collections, so later
		 * additions do not affect an extension that was already built.
		 */
		public SheepVariantExtension build() {
			return new SheepVariantExtension(this.spawnConditions.build(), this.breedConditions.build(), this.conversions.build(), this.naturalWoolColors.build(), this.customFields.build());
		}

		/**
		 * ImmutableList.Builder rejects a null element with NullPointerException as soon as it is
		 * added, and the same applies to the other with methods.
		 */
		public Builder withSpawnCondition(class_10695.class_10696<class_10701, class_10699> spawnCondition) {
			this.spawnConditions.add(spawnCondition);
			return this;
		}

		public Builder withBreedCondition(BreedPriorityProvider.Selector breedCondition) {
			this.breedConditions.add(breedCondition);
			return this;
		}

		public Builder withConversion(ConversionPrioritySelector conversion) {
			this.conversions.add(conversion);
			return this;
		}

		public Builder withNaturalWoolColor(WoolColorPriorityProvider.Selector naturalWoolColor) {
			this.naturalWoolColors.add(naturalWoolColor);
			return this;
		}

		/**
		 * A null key or value fails immediately with NullPointerException. A repeated field type
		 * is only detected when build is called.
		 */
		public <T> Builder withCustomField(CustomFieldType<T> fieldType, T value) {
			this.customFields.put(fieldType, value);
			return this;
		}
	}
}
