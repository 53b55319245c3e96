package house.greenhouse.variantlib.api.variant.entity.sheep;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.AnimalVariant;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.NormalSheepVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.NormalSheepWoolVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepWoolVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.WoolColorPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.WoolColorPrioritySelectors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10693;
import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_10702;
import net.minecraft.class_10726;
import net.minecraft.class_1472;
import net.minecraft.class_6880;
import net.minecraft.class_6899;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The definition of a sheep variant that controls this variant's model, textures, and other properties.
 *
 * @param modelAndTexture          The model and texture to apply to sheep of this variant.
 * @param undercoatTexture         The undercoat texture to apply to sheep of this variant.
 * @param woolModelAndTexture      The model and texture to apply to sheep wool of this variant.
 * @param spawnConditions          The spawn conditions that determine when sheep of this variant will be spawned.
 * @param breedConditions          The possible outcomes of breeding two mobs with the same variant.
 * @param conversions              The possible conversions that can be applied to a sheep
 * @param naturalWoolColors The possible natural wool colors that can be applied to a sheep
 * @param customFields             A map containing custom fields for this variant.
 * @see SheepVariantModel
 * @see SheepWoolVariantModel
 */
public record SheepVariant(
	class_10693<SheepVariantModel> modelAndTexture,
	class_10726 undercoatTexture,
	class_10693<SheepWoolVariantModel> woolModelAndTexture,
	class_10702 spawnConditions,
	BreedPrioritySelectors breedConditions,
	ConversionPrioritySelectors conversions,
	WoolColorPrioritySelectors naturalWoolColors,
	Map<CustomFieldType<?>, Object> customFields
) implements AnimalVariant<class_1472>, ConversionPriorityProvider, WoolColorPriorityProvider {

	/**
	 * Used for serialization.
	 */
	public static final MapCodec<class_10693<SheepWoolVariantModel>> WOOL_MODEL_AND_TEXTURE_CODEC = RecordCodecBuilder.mapCodec(inst ->
		inst.group(
			SheepWoolVariantModel.CODEC.optionalFieldOf("wool_model", new NormalSheepWoolVariantModel()).forGetter(class_10693::comp_3572),
			class_10726.field_56393.fieldOf("wool_asset_id").forGetter(class_10693::comp_3573)
		).apply(inst, class_10693::new));

	/**
	 * Used for serialization.
	 */
	public static final Codec<SheepVariant> DIRECT_CODEC = RecordCodecBuilder.create(inst ->
		inst.group(
			class_10693.method_67154(SheepVariantModel.CODEC, new NormalSheepVariantModel()).forGetter(SheepVariant::modelAndTexture),
			class_10726.field_56393.fieldOf("undercoat_asset_id").forGetter(SheepVariant::undercoatTexture),
			WOOL_MODEL_AND_TEXTURE_CODEC.forGetter(SheepVariant::woolModelAndTexture),
			class_10702.field_56286.fieldOf("spawn_conditions").forGetter(SheepVariant::spawnConditions),
			BreedPrioritySelectors.CODEC.optionalFieldOf("breed_conditions", BreedPrioritySelectors.EMPTY).forGetter(SheepVariant::breedConditions),
			ConversionPrioritySelectors.CODEC.optionalFieldOf("conversions", ConversionPrioritySelectors.EMPTY).forGetter(SheepVariant::conversions),
			WoolColorPrioritySelectors.CODEC.optionalFieldOf("natural_wool_colors", WoolColorPrioritySelectors.EMPTY).forGetter(SheepVariant::naturalWoolColors),
			CustomFieldsCodec.codec(SheepVariant.class).forGetter(SheepVariant::customFields)
		).apply(inst, SheepVariant::new));

	/**
	 * Used for serialization.
	 */
	public static final Codec<SheepVariant> NETWORK_CODEC = RecordCodecBuilder.create(inst ->
		inst.group(
			class_10693.method_67154(SheepVariantModel.CODEC, new NormalSheepVariantModel()).forGetter(SheepVariant::modelAndTexture),
			class_10726.field_56393.fieldOf("undercoat_asset_id").forGetter(SheepVariant::undercoatTexture),
			WOOL_MODEL_AND_TEXTURE_CODEC.forGetter(SheepVariant::woolModelAndTexture),
			CustomFieldsCodec.networkCodec(SheepVariant.class).forGetter(SheepVariant::customFields)
		).apply(inst, SheepVariant::new));
	/**
	 * Used for serialization.
	 */
	public static final Codec<class_6880<SheepVariant>> CODEC = class_6899.method_40400(VariantLibRegistries.SHEEP_VARIANT);
	/**
	 * Used for serialization.
	 */
	public static final class_9139<class_9129, class_6880<SheepVariant>> STREAM_CODEC = class_9135.method_56383(VariantLibRegistries.SHEEP_VARIANT);

	/**
	 * NETWORK_CODEC decodes through this constructor, so a received variant never carries spawn
	 * conditions, breed conditions, conversions or natural wool colors. It gets the defaults below
	 * instead.
	 */
	public SheepVariant(
		class_10693<SheepVariantModel> modelAndTexture,
		class_10726 undercoatTexture,
		class_10693<SheepWoolVariantModel> woolModelAndTexture,
		Map<CustomFieldType<?>, Object> customFields
	) {
		// Uses the same defaults as Builder, so both ways of building a variant agree when these
		// values are left out.
		this(modelAndTexture, undercoatTexture, woolModelAndTexture, class_10702.field_56285, BreedPrioritySelectors.EMPTY, ConversionPrioritySelectors.EMPTY, WoolColorPrioritySelectors.EMPTY, customFields);
	}

	/**
	 * The spawn selectors come from spawnConditions. Under the short constructor this is whatever
	 * class_10702.field_56285 holds.
	 */
	@Override
	public List<class_10695.class_10696<class_10701, class_10699>> spawnSelectors() {
		return this.spawnConditions.comp_3583();
	}

	/**
	 * Empty unless breed conditions were given or an extension appended some.
	 */
	@Override
	public List<BreedPriorityProvider.Selector> breedSelectors() {
		return this.breedConditions.selectors();
	}

	/**
	 * Reads naturalWoolColors; the builder sets this through woolColors.
	 */
	@Override
	public List<WoolColorPriorityProvider.Selector> woolColorSelectors() {
		return this.naturalWoolColors.selectors();
	}

	/**
	 * Empty by default, so a sheep of this variant has no conversions unless they are configured.
	 */
	@Override
	public List<ConversionPrioritySelector> conversionSelectors() {
		return this.conversions.selectors();
	}

	/**
	 * The three asset arguments are required. Every other value starts at the default of the short
	 * constructor.
	 */
	public static Builder builder(class_10693<SheepVariantModel> modelAndTexture, class_10726 undercoatTexture, class_10693<SheepWoolVariantModel> woolModelAndTexture) {
		return new Builder(modelAndTexture, undercoatTexture, woolModelAndTexture);
	}

	/**
	 * Setters replace the earlier value rather than appending to it. Calling spawnConditions twice
	 * keeps only the second value. To add to an already registered variant, use
	 * SheepVariantExtension.
	 */
	public static class Builder {

		private final class_10693<SheepVariantModel> modelAndTexture;
		private final class_10726 undercoatTexture;
		private final class_10693<SheepWoolVariantModel> woolModelAndTexture;
		private class_10702 spawnConditions = class_10702.field_56285;
		private BreedPrioritySelectors breedConditions = BreedPrioritySelectors.EMPTY;
		private ConversionPrioritySelectors conversions = ConversionPrioritySelectors.EMPTY;
		/**
		 * Stored in the record as naturalWoolColors, which is the name the codec serializes as
		 * "natural_wool_colors".
		 */
		private WoolColorPrioritySelectors woolColors = WoolColorPrioritySelectors.EMPTY;
		Map<CustomFieldType<?>, Object> customFields = new HashMap<>();

		protected Builder(class_10693<SheepVariantModel> modelAndTexture, class_10726 undercoatTexture, class_10693<SheepWoolVariantModel> woolModelAndTexture) {
			this.modelAndTexture = modelAndTexture;
			this.undercoatTexture = undercoatTexture;
			this.woolModelAndTexture = woolModelAndTexture;
		}

		public Builder spawnConditions(class_10702 spawnConditions) {
			this.spawnConditions = spawnConditions;
			return this;
		}

		public Builder breedConditions(BreedPrioritySelectors breedConditions) {
			this.breedConditions = breedConditions;
			return this;
		}

		public Builder conversions(ConversionPrioritySelectors conversions) {
			this.conversions = conversions;
			return this;
		}

		public Builder woolColors(WoolColorPrioritySelectors woolColors) {
			this.woolColors = woolColors;
			return this;
		}

		/**
		 * Uses HashMap put, so a second value for the same field type replaces the first instead
		 * of failing.
		 */
		public <T> Builder customField(CustomFieldType<T> fieldType, T value) {
			this.customFields.put(fieldType, value);
			return this;
		}

		/**
		 * Each call creates a new record from the current builder state, with its own copy of the
		 * custom fields, so build can be called more than once.
		 */
		public SheepVariant build() {
			return new SheepVariant(this.modelAndTexture, this.undercoatTexture, this.woolModelAndTexture, this.spawnConditions, this.breedConditions, this.conversions, this.woolColors, new HashMap<>(this.customFields));
		}
	}
}
