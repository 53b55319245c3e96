package house.greenhouse.variantlib.api.variant.priority;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_5341;
import net.minecraft.class_6885;

/**
 * A wrapper to hold the {@link BreedPriorityProvider.Selector} instances configurations for reproductive rules.
 * @param selectors The list of {@link BreedPriorityProvider.Selector} instances used for reproductive behavior.
 * @see BreedPriorityProvider
 **/
public record BreedPrioritySelectors(List<BreedPriorityProvider.Selector> selectors) {
    /**
     * An empty instance without any selectors.
     **/
    public static final BreedPrioritySelectors EMPTY = new BreedPrioritySelectors(List.of());

    /**
     * Codec for this wrapper to be decoded/encoded from a {@link BreedPriorityProvider.Selector} list.
     **/
    public static final Codec<BreedPrioritySelectors> CODEC = BreedPriorityProvider.Selector.CODEC.listOf().xmap(BreedPrioritySelectors::new, BreedPrioritySelectors::selectors);

    /**
     * Creates an instance of this wrapper with a single modifiable condition.
     * @param condition The condition for this instance to be considered for reproduction.
     * @param priority The priority of this instance of the provider to determine its importance over other providers.
     * @param modifiableFrom Which entity types this instance applies to.
     * @return The wrapper containing the full instance of the provider.
     **/
    public static BreedPrioritySelectors singleModifiableFrom(class_5341 condition, int priority, class_6885<class_1299<?>> modifiableFrom) {
        // Builds the same single selector as BreedPriorityProvider.singleModifiableFrom, wrapped
        // so that CODEC writes it as a one-element list.
        return new BreedPrioritySelectors(BreedPriorityProvider.singleModifiableFrom(condition, priority, modifiableFrom));
    }

    /**
     * Creates an instance of this wrapper with a single condition.
     * @param condition The condition for this instance to be considered for reproduction.
     * @param priority The priority of this instance of the provider to determine its importance over other providers.
     * @return The wrapper containing the full instance of the provider.
     **/
    public static BreedPrioritySelectors single(class_5341 condition, int priority) {
        // Uses the default convertibleFrom, so the selector applies to the variant type's own
        // entity type.
        return new BreedPrioritySelectors(BreedPriorityProvider.single(condition, priority));
    }

    /**
     * Creates an instance of this wrapper with a fallback entry for this variant type.
     * @param condition The condition for this instance to be considered for reproduction.
     * @param priority The priority of this instance of the provider to determine its importance over other providers.
     * @return The fallback wrapper containing the full instance of the provider.
     **/
    public static BreedPrioritySelectors fallback(class_5341 condition, int priority) {
        // Delegates to BreedPriorityProvider.single, so the given condition is kept and
        // convertibleFrom is the default.
        return new BreedPrioritySelectors(BreedPriorityProvider.single(condition, priority));
    }
}
