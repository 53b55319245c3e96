package house.greenhouse.variantlib.api.variant;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_10702;

import org.jetbrains.annotations.NotNull;

/**
 * A {@code VariantExtension} is a method of modifying an existing {@link Variant}.
 *
 * @param <V> The base {@link Variant} to be modified
 */
public interface VariantExtension<V extends Variant<?>> {
    /**
     * Applies this {@code VariantExtension} to the given {@link Variant}.
     * @return The modified variant
     */
    V modify(@NotNull V variant);

    Codec<? extends VariantExtension<V>> getCodec();

    /**
     * Original entries keep their positions and extended ones are appended after them. List.copyOf
     * makes the result unmodifiable and throws on null elements.
     */
    default class_10702 mergeSpawnSelectors(class_10702 original, List<class_10695.class_10696<class_10701, class_10699>> extended) {
        ArrayList<class_10695.class_10696<class_10701, class_10699>> list = new ArrayList<>(original.comp_3583());
        list.addAll(extended);
        return new class_10702(List.copyOf(list));
    }

    /**
     * Same rule as mergeSpawnSelectors: append, then freeze.
     */
    default BreedPrioritySelectors mergeBreedConditions(BreedPrioritySelectors original, List<BreedPriorityProvider.Selector> extended) {
        ArrayList<BreedPriorityProvider.Selector> list = new ArrayList<>(original.selectors());
        list.addAll(extended);
        return new BreedPrioritySelectors(List.copyOf(list));
    }

    default ConversionPrioritySelectors mergeConversions(ConversionPrioritySelectors original, List<ConversionPrioritySelector> extended) {
        ArrayList<ConversionPrioritySelector> list = new ArrayList<>(original.selectors());
        list.addAll(extended);
        return new ConversionPrioritySelectors(List.copyOf(list));
    }

    /**
     * Original values of fields that extended leaves out are kept. Each of extended's keys is
     * merged, and its merge receives null when original has no value for it. A null merge result
     * makes toUnmodifiableMap throw.
     */
    default Map<CustomFieldType<?>, Object> mergeCustomFields(Map<CustomFieldType<?>, Object> original, Map<CustomFieldType<?>, Object> extended) {
        return Stream.concat(original.keySet().stream().filter(key -> !extended.containsKey(key)).map(key -> Pair.<CustomFieldType<?>, Object>of(key, original.get(key))), extended.entrySet().stream()
            .map(entry -> {
                Object value = ((CustomFieldType) entry.getKey()).merge(original.get(entry.getKey()), entry.getValue());
                return Pair.<CustomFieldType<?>, Object>of(entry.getKey(), value);
            }))
            .collect(Collectors.toUnmodifiableMap(Pair::getFirst, Pair::getSecond));
    }
}
