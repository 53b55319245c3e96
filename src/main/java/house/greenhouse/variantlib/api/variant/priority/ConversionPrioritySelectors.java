package house.greenhouse.variantlib.api.variant.priority;

import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;

import java.util.List;

/**
 * A wrapper to hold the {@link ConversionPrioritySelector} instances of a variant.
 * @param selectors The list of {@link ConversionPrioritySelector} instances used for conversions.
 * @see ConversionPriorityProvider
 **/
public record ConversionPrioritySelectors(List<ConversionPrioritySelector> selectors) {
    /**
     * An empty instance without any selectors.
     **/
    public static final ConversionPrioritySelectors EMPTY = new ConversionPrioritySelectors(List.of());

    /**
     * Encodes as a bare list of selectors.
     **/
    public static final Codec<ConversionPrioritySelectors> CODEC = ConversionPrioritySelector.CODEC.listOf().xmap(ConversionPrioritySelectors::new, ConversionPrioritySelectors::selectors);
}
