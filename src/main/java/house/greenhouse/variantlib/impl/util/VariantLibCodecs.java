/*
 * Builds codecs that add extra data to vanilla-style variant definitions, plus small helper codecs
 * for blocks, lists and tri-state flags. The two variant builders decode the original variant
 * through the original codec wrapped by ModelFieldRemovedMapCodec. They decode the added fields
 * next to it and write them onto that same decoded object through the
 * Duck_MinecraftVariantExtraData interface. Encoding reads the added fields back through the same
 * interface, so a value must have been decoded or filled by these setters before it is encoded.
 * The network form carries only the model and custom fields.
 */
package house.greenhouse.variantlib.impl.util;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.model.VariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_10693;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_7923;
import net.minecraft.class_9851;

public class VariantLibCodecs {
	/**
	 * Accepts either the left form, which becomes a state through class_2248::method_9564, or a
	 * full class_2680. On encode, a state equal to method_9564 of its own method_26204 is written
	 * in the shorter left form. Any other state is written in full.
	 */
	public static final Codec<class_2680> BLOCK_OR_BLOCK_STATE = Codec.either(class_7923.field_41175.method_39673(), class_2680.field_24734).xmap(either -> either.map(class_2248::method_9564, Function.identity()), state -> {
		if (state.method_26204().method_9564().equals(state)) {
			return Either.left(state.method_26204());
		} else {
			return Either.right(state);
		}
	});

	/**
	 * Decodes the fields "model", "breed_conditions" and "conversions", plus whatever
	 * customFieldCodec reads, next to the original fields. A missing "model" decodes to
	 * mapper.get(fallbackEnumModel). Missing selectors decode to their EMPTY values.
	 */
	public static <V, E extends Enum<E>, M extends VariantModel> Codec<V> extraFieldVariantCodec(Codec<V> originalCodec, Codec<E> modelEnumCodec, Codec<M> modelCodec, Map<E, M> mapper, E fallbackEnumModel, Function<V, class_10693<E>> originalGetter, MapCodec<Map<CustomFieldType<?>, Object>> customFieldCodec) {
		return RecordCodecBuilder.create(
			variants -> variants.group(
				ModelFieldRemovedMapCodec.create(MapCodec.assumeMapUnsafe(originalCodec), modelEnumCodec, fallbackEnumModel).forGetter(Function.identity()),
				WrappedModelTypeCodec.create(modelEnumCodec, modelCodec, mapper).optionalFieldOf("model", mapper.get(fallbackEnumModel)).forGetter(variant -> ((Duck_MinecraftVariantExtraData) variant).variantlib$getNonEnumModel().comp_3572()),
				BreedPrioritySelectors.CODEC.optionalFieldOf("breed_conditions", BreedPrioritySelectors.EMPTY).forGetter(variant -> ((Duck_MinecraftVariantExtraData) variant).variantlib$breedSelectors()),
				ConversionPrioritySelectors.CODEC.optionalFieldOf("conversions", ConversionPrioritySelectors.EMPTY).forGetter(variant -> ((Duck_MinecraftVariantExtraData) variant).variantlib$conversionSelectors()),
				customFieldCodec.forGetter(variant -> ((Duck_MinecraftVariantExtraData) variant).variantlib$customFields())
			).apply(variants, (variant, model, breedSelectors, conversions, customFields) -> {
				// The decoded variant is changed in place and returned, so the extra data lives on
				// the instance that the original codec produced.
				Duck_MinecraftVariantExtraData variantExtraData = (Duck_MinecraftVariantExtraData) variant;
				// Only the first component of the pair is replaced by the decoded model; the
				// second is kept from the variant's own originalGetter value.
				variantExtraData.variantlib$setNonEnumModel(new class_10693<>(model, originalGetter.apply(variant).comp_3573()));
				variantExtraData.variantlib$setBreedSelectors(breedSelectors);
				variantExtraData.variantlib$setConversionSelectors(conversions);
				variantExtraData.variantlib$setCustomFields(customFields);
				return variant;
			})
		);
	}

	/**
	 * Unlike extraFieldVariantCodec, breed and conversion selectors are neither read nor written,
	 * and their setters are not called here.
	 */
	public static <V, E extends Enum<E>, M extends VariantModel> Codec<V> extraFieldVariantNetworkCodec(Codec<V> originalCodec, Codec<E> modelEnumCodec, Codec<M> modelCodec, Map<E, M> mapper, E fallbackEnumModel, Function<V, class_10693<E>> originalGetter, MapCodec<Map<CustomFieldType<?>, Object>> customFieldCodec) {
		return RecordCodecBuilder.create(
			variants -> variants.group(
				ModelFieldRemovedMapCodec.create(MapCodec.assumeMapUnsafe(originalCodec), modelEnumCodec, fallbackEnumModel).forGetter(Function.identity()),
				WrappedModelTypeCodec.create(modelEnumCodec, modelCodec, mapper).optionalFieldOf("model", mapper.get(fallbackEnumModel)).forGetter(variant -> ((Duck_MinecraftVariantExtraData) variant).variantlib$getNonEnumModel().comp_3572()),
				customFieldCodec.forGetter(variant -> ((Duck_MinecraftVariantExtraData) variant).variantlib$customFields())
			).apply(variants, (variant, model, customFields) -> {
				Duck_MinecraftVariantExtraData variantExtraData = (Duck_MinecraftVariantExtraData) variant;
				variantExtraData.variantlib$setNonEnumModel(new class_10693<>(model, originalGetter.apply(variant).comp_3573()));
				variantExtraData.variantlib$setCustomFields(customFields);
				return variant;
			})
		);
	}

	/**
	 * Accepts either a list or a single element. For example, "a" decodes to ["a"]. Encoding
	 * always uses the list form, because it is the primary codec.
	 */
	public static <T> Codec<List<T>> singleAllowedList(Codec<T> codec) {
		return Codec.withAlternative(codec.listOf(), codec, List::of);
	}

	/**
	 * An absent field decodes to field_52396, true to field_52394 and false to field_52395. On
	 * encode, field_52396 omits the field entirely. Other values are written as
	 * method_61348(true).
	 */
	public static MapCodec<class_9851> triStateCodec(String fieldName) {
		return Codec.BOOL.optionalFieldOf(fieldName).xmap(
			s -> s.map(bool -> bool ? class_9851.field_52394 : class_9851.field_52395).orElse(class_9851.field_52396),
			triState -> {
				if (triState.equals(class_9851.field_52396)) {
					return Optional.empty();
				}
				return Optional.of(triState.method_61348(true));
			}
		);
	}
}
