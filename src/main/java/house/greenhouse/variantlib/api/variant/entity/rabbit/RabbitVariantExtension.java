/*
 * Adds spawn, breed, conversion and custom-field data to an existing rabbit variant. CODEC reads
 * the four optional keys. modify builds a new RabbitVariant that keeps the previous model and
 * texture. Each of its other four components comes from passing the previous value and this
 * extension's value to a merge helper inherited from VariantExtension. Unlike the cow extension,
 * no casts through Object are needed, because RabbitVariant is this library's own record.
 */
package house.greenhouse.variantlib.api.variant.entity.rabbit;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;

import org.jetbrains.annotations.NotNull;

/**
 * Extends an existing RabbitVariant without replacing it. The model and texture always come from
 * the previous variant; each list is empty when its key is missing.
 */
public record RabbitVariantExtension(
	List<class_10695.class_10696<class_10701, class_10699>> spawnConditions,
	List<BreedPriorityProvider.Selector> breedConditions,
	List<ConversionPrioritySelector> conversions,
	Map<CustomFieldType<?>, Object> customFields
) implements VariantExtension<RabbitVariant> {
	/**
	 * Custom fields use the RabbitVariant field set, the same one RabbitVariant.DIRECT_CODEC uses,
	 * so an extension accepts the same custom keys as a full variant definition.
	 */
	public static final Codec<RabbitVariantExtension> CODEC = RecordCodecBuilder.create(inst ->
		inst.group(
			class_10695.class_10696.method_67164(class_10699.field_56284).listOf().optionalFieldOf("spawn_conditions", Collections.emptyList()).forGetter(RabbitVariantExtension::spawnConditions),
			BreedPriorityProvider.Selector.CODEC.listOf().optionalFieldOf("breed_conditions", Collections.emptyList()).forGetter(RabbitVariantExtension::breedConditions),
			ConversionPrioritySelector.CODEC.listOf().optionalFieldOf("conversions", Collections.emptyList()).forGetter(RabbitVariantExtension::conversions),
			CustomFieldsCodec.codec(RabbitVariant.class).forGetter(RabbitVariantExtension::customFields)
		).apply(inst, RabbitVariantExtension::new));

	@Override
	public RabbitVariant modify(@NotNull RabbitVariant previous) {
		// This uses the five-argument canonical constructor. The two-argument one would reset
		// spawn, breed and conversion data to their empty defaults and drop what was just merged.
		return new RabbitVariant(
			previous.modelAndTexture(),
			mergeSpawnSelectors(previous.spawnConditions(), spawnConditions),
			mergeBreedConditions(previous.breedConditions(), breedConditions),
			mergeConversions(previous.conversions(), conversions),
			mergeCustomFields(previous.customFields(), customFields)
		);
	}

	@Override
	public Codec<RabbitVariantExtension> getCodec() {
		return CODEC;
	}
}
