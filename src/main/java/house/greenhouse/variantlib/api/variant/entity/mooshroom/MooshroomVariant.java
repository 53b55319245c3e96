package house.greenhouse.variantlib.api.variant.entity.mooshroom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.AnimalVariant;
import house.greenhouse.variantlib.api.variant.MappedVariant;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.NormalCowVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;
import house.greenhouse.variantlib.impl.util.VariantLibCodecs;

import java.util.List;
import java.util.Map;

import net.minecraft.class_10693;
import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_10702;
import net.minecraft.class_1438;
import net.minecraft.class_2680;
import net.minecraft.class_6880;
import net.minecraft.class_6899;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9851;

/**
 * The definition of a mooshroom variant. Mooshrooms reuse the cow models.
 *
 * @param modelAndTexture The model and texture to apply to mooshrooms of this variant.
 * @param block           The mushroom block shown on the mooshroom's back.
 * @param eatsFlowers     Whether feeding a flower gives suspicious stew; field_52396 means not set.
 * @param spawnConditions The spawn conditions that determine when mooshrooms of this variant spawn.
 * @param breedConditions The possible outcomes of breeding.
 * @param conversions     The possible conversions of a mooshroom.
 * @param customFields    A map containing custom fields for this variant.
 */
public record MooshroomVariant(
	class_10693<CowVariantModel> modelAndTexture,
	class_2680 block,
	class_9851 eatsFlowers,
	class_10702 spawnConditions,
	BreedPrioritySelectors breedConditions,
	ConversionPrioritySelectors conversions,
	Map<CustomFieldType<?>, Object> customFields
) implements AnimalVariant<class_1438>, MappedVariant<class_1438, class_1438.class_4053, MooshroomVariant>, ConversionPriorityProvider {
	public static final Codec<MooshroomVariant> DIRECT_CODEC = RecordCodecBuilder.create(inst ->
		inst.group(
			class_10693.method_67154(CowVariantModel.CODEC, new NormalCowVariantModel()).forGetter(MooshroomVariant::modelAndTexture),
			VariantLibCodecs.BLOCK_OR_BLOCK_STATE.fieldOf("block").forGetter(MooshroomVariant::block),
			VariantLibCodecs.triStateCodec("eats_flowers").forGetter(MooshroomVariant::eatsFlowers),
			class_10702.field_56286.fieldOf("spawn_conditions").forGetter(MooshroomVariant::spawnConditions),
			BreedPrioritySelectors.CODEC.optionalFieldOf("breed_conditions", BreedPrioritySelectors.EMPTY).forGetter(MooshroomVariant::breedConditions),
			ConversionPrioritySelectors.CODEC.optionalFieldOf("conversions", ConversionPrioritySelectors.EMPTY).forGetter(MooshroomVariant::conversions),
			CustomFieldsCodec.codec(MooshroomVariant.class).forGetter(MooshroomVariant::customFields)
		).apply(inst, MooshroomVariant::new));

	/**
	 * Sends only what the client draws: the model, texture and block, and the network custom
	 * fields.
	 */
	public static final Codec<MooshroomVariant> NETWORK_CODEC = RecordCodecBuilder.create(inst ->
		inst.group(
			class_10693.method_67154(CowVariantModel.CODEC, new NormalCowVariantModel()).forGetter(MooshroomVariant::modelAndTexture),
			VariantLibCodecs.BLOCK_OR_BLOCK_STATE.fieldOf("block").forGetter(MooshroomVariant::block),
			CustomFieldsCodec.networkCodec(MooshroomVariant.class).forGetter(MooshroomVariant::customFields)
		).apply(inst, MooshroomVariant::new));
	public static final Codec<class_6880<MooshroomVariant>> CODEC = class_6899.method_40400(VariantLibRegistries.MOOSHROOM_VARIANT);
	public static final class_9139<class_9129, class_6880<MooshroomVariant>> STREAM_CODEC = class_9135.method_56383(VariantLibRegistries.MOOSHROOM_VARIANT);

	/**
	 * NETWORK_CODEC decodes through this constructor, so a received variant has no spawn, breed or
	 * conversion data and leaves eatsFlowers unset.
	 */
	public MooshroomVariant(class_10693<CowVariantModel> modelAndTexture, class_2680 block, Map<CustomFieldType<?>, Object> customFields) {
		this(modelAndTexture, block, class_9851.field_52396, class_10702.field_56285, BreedPrioritySelectors.EMPTY, ConversionPrioritySelectors.EMPTY, customFields);
	}

	@Override
	public List<class_10695.class_10696<class_10701, class_10699>> spawnSelectors() {
		return this.spawnConditions.comp_3583();
	}

	@Override
	public List<BreedPriorityProvider.Selector> breedSelectors() {
		return this.breedConditions.selectors();
	}

	@Override
	public List<ConversionPrioritySelector> conversionSelectors() {
		return this.conversions.selectors();
	}
}
