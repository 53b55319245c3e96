package house.greenhouse.variantlib.api.variant.entity.rabbit;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.AnimalVariant;
import house.greenhouse.variantlib.api.variant.MappedVariant;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.NormalRabbitVariantModel;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.RabbitVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;

import java.util.List;
import java.util.Map;

import net.minecraft.class_10693;
import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_10702;
import net.minecraft.class_1463;
import net.minecraft.class_6880;
import net.minecraft.class_6899;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The definition of a rabbit variant.
 *
 * @param modelAndTexture The model and texture to apply to rabbits of this variant.
 * @param spawnConditions The spawn conditions that determine when rabbits of this variant spawn.
 * @param breedConditions The possible outcomes of breeding.
 * @param conversions     The possible conversions of a rabbit.
 * @param customFields    A map containing custom fields for this variant.
 * @see RabbitVariantModel
 */
public record RabbitVariant(
	class_10693<RabbitVariantModel> modelAndTexture,
	class_10702 spawnConditions,
	BreedPrioritySelectors breedConditions,
	ConversionPrioritySelectors conversions,
	Map<CustomFieldType<?>, Object> customFields
) implements AnimalVariant<class_1463>, MappedVariant<class_1463, class_1463.class_7990, RabbitVariant>, ConversionPriorityProvider {
	public static final Codec<RabbitVariant> DIRECT_CODEC = RecordCodecBuilder.create(inst ->
		inst.group(
			class_10693.method_67154(RabbitVariantModel.CODEC, new NormalRabbitVariantModel()).forGetter(RabbitVariant::modelAndTexture),
			class_10702.field_56286.fieldOf("spawn_conditions").forGetter(RabbitVariant::spawnConditions),
			BreedPrioritySelectors.CODEC.optionalFieldOf("breed_conditions", BreedPrioritySelectors.EMPTY).forGetter(RabbitVariant::breedConditions),
			ConversionPrioritySelectors.CODEC.optionalFieldOf("conversions", ConversionPrioritySelectors.EMPTY).forGetter(RabbitVariant::conversions),
			CustomFieldsCodec.codec(RabbitVariant.class).forGetter(RabbitVariant::customFields)
		).apply(inst, RabbitVariant::new));

	/**
	 * Sends only the model, texture and network custom fields.
	 */
	public static final Codec<RabbitVariant> NETWORK_CODEC = RecordCodecBuilder.create(inst ->
		inst.group(
			class_10693.method_67154(RabbitVariantModel.CODEC, new NormalRabbitVariantModel()).forGetter(RabbitVariant::modelAndTexture),
			CustomFieldsCodec.networkCodec(RabbitVariant.class).forGetter(RabbitVariant::customFields)
		).apply(inst, RabbitVariant::new));
	public static final Codec<class_6880<RabbitVariant>> CODEC = class_6899.method_40400(VariantLibRegistries.RABBIT_VARIANT);
	public static final class_9139<class_9129, class_6880<RabbitVariant>> STREAM_CODEC = class_9135.method_56383(VariantLibRegistries.RABBIT_VARIANT);

	/**
	 * NETWORK_CODEC decodes through this constructor, so a received variant has no spawn, breed or
	 * conversion data.
	 */
	public RabbitVariant(class_10693<RabbitVariantModel> modelAndTexture, Map<CustomFieldType<?>, Object> customFields) {
		this(modelAndTexture, class_10702.field_56285, BreedPrioritySelectors.EMPTY, ConversionPrioritySelectors.EMPTY, customFields);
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
