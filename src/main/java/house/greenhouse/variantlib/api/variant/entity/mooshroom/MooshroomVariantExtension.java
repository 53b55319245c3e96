/*
 * Describes a patch applied to an existing MooshroomVariant. CODEC reads an optional block, an
 * eats_flowers flag, spawn, breed and conversion lists, and custom fields. modify then produces a
 * new MooshroomVariant from a previous one. Block and eatsFlowers override the previous value only
 * when they are set. The lists and custom fields are combined through the merge helpers inherited
 * from VariantExtension. Builder builds the same record in code by collecting entries until build
 * is called.
 */
package house.greenhouse.variantlib.api.variant.entity.mooshroom;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.impl.util.VariantLibCodecs;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_9851;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * block is null when no override is given, and an eatsFlowers of field_52396 means no override.
 * Those are the two values that make modify keep what the previous variant had.
 */
public record MooshroomVariantExtension(@Nullable class_2680 block, class_9851 eatsFlowers, List<class_10695.class_10696<class_10701, class_10699>> spawnConditions, List<BreedPriorityProvider.Selector> breedConditions, List<ConversionPrioritySelector> conversions, Map<CustomFieldType<?>, Object> customFields) implements VariantExtension<MooshroomVariant> {
	/**
	 * A missing "block" decodes to null through orElse and is written back through getBlock. The
	 * three lists default to empty when absent, so an object holding only custom fields still
	 * decodes.
	 */
	public static final Codec<MooshroomVariantExtension> CODEC = RecordCodecBuilder.create(inst -> inst.group(
		VariantLibCodecs.BLOCK_OR_BLOCK_STATE.optionalFieldOf("block").forGetter(MooshroomVariantExtension::getBlock),
		VariantLibCodecs.triStateCodec("eats_flowers").forGetter(MooshroomVariantExtension::eatsFlowers),
		class_10695.class_10696.method_67164(class_10699.field_56284).listOf().optionalFieldOf("spawn_conditions", Collections.emptyList()).forGetter(MooshroomVariantExtension::spawnConditions),
		BreedPriorityProvider.Selector.CODEC.listOf().optionalFieldOf("breed_conditions", Collections.emptyList()).forGetter(MooshroomVariantExtension::breedConditions),
		ConversionPrioritySelector.CODEC.listOf().optionalFieldOf("conversions", Collections.emptyList()).forGetter(MooshroomVariantExtension::conversions),
		CustomFieldsCodec.codec(MooshroomVariant.class).forGetter(MooshroomVariantExtension::customFields)
	).apply(inst, (block, eatsFlowers, spawnConditions, breedConditions, conversions, customFields) -> new MooshroomVariantExtension(block.orElse(null), eatsFlowers, spawnConditions, breedConditions, conversions, customFields)));

	/**
	 * Wraps the nullable component because the optionalFieldOf getter above expects an Optional.
	 */
	public Optional<class_2680> getBlock() {
		return Optional.ofNullable(this.block);
	}

	@Override
	public MooshroomVariant modify(@NotNull MooshroomVariant previous) {
		// modelAndTexture always comes from previous, so no extension can change it. Example: with
		// block null and eatsFlowers field_52396, both previous values are kept. Only the spawn,
		// breed, conversion and custom-field entries are merged, with the previous side passed
		// first.
		return new MooshroomVariant(
			previous.modelAndTexture(),
			this.block != null ? this.block : previous.block(),
			this.eatsFlowers != class_9851.field_52396 ? this.eatsFlowers : previous.eatsFlowers(),
			mergeSpawnSelectors(previous.spawnConditions(), this.spawnConditions),
			mergeBreedConditions(previous.breedConditions(), this.breedConditions),
			mergeConversions(previous.conversions(), this.conversions),
			mergeCustomFields(previous.customFields(), this.customFields)
		);
	}

	@Override
	public Codec<MooshroomVariantExtension> getCodec() {
		return CODEC;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private class_2680 block;
		/**
		 * Starts at field_52396, so a built extension that never called eatsFlowers leaves the
		 * previous variant's flag untouched.
		 */
		private class_9851 eatsFlowers = class_9851.field_52396;
		/**
		 * Each with-call appends here in call order; nothing is replaced or removed.
		 */
		private final ImmutableList.Builder<class_10695.class_10696<class_10701, class_10699>> spawnConditions = ImmutableList.builder();
		private final ImmutableList.Builder<BreedPriorityProvider.Selector> breedConditions = ImmutableList.builder();
		private final ImmutableList.Builder<ConversionPrioritySelector> conversions = ImmutableList.builder();
		/**
		 * Guava's ImmutableMap.Builder throws on a null key or value in put. It also fails in
		 * build when the same CustomFieldType was put twice.
		 */
		private final ImmutableMap.Builder<CustomFieldType<?>, Object> customFields = ImmutableMap.builder();

		protected Builder() {}

		public MooshroomVariantExtension build() {
			// The lists and map are snapshots of everything added so far. Calling build again
			// after more with-calls yields a larger extension.
			return new MooshroomVariantExtension(this.block, this.eatsFlowers, this.spawnConditions.build(), this.breedConditions.build(), this.conversions.build(), this.customFields.build());
		}

		public Builder withBlock(class_2248 block) {
			// Stores the method_9564 result of the given block. Whichever of withBlock or
			// withBlockState runs last wins.
			this.block = block.method_9564();
			return this;
		}

		public Builder withBlockState(class_2680 state) {
			this.block = state;
			return this;
		}

		public Builder eatsFlowers(boolean value) {
			// Once this is called, the builder has no way back to field_52396 ("no override").
			this.eatsFlowers = value ? class_9851.field_52394 : class_9851.field_52395;
			return this;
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
