/*
 * Chooses the registered variants an entity may convert into, for one conversion selector type.
 * pick takes the entity from the context, streams candidates lazily from getPossibleConversions
 * and passes them to select with a lookup for each variant's providers. select turns every
 * matching selector into an entry, sorts the entries by priority and keeps only the passing
 * entries of the highest priority whose condition holds. Each survivor is a ConversionData that
 * pairs the variant with the selector that matched it.
 */
package house.greenhouse.variantlib.api.variant.priority;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_156;
import net.minecraft.class_181;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6885;

import org.jetbrains.annotations.ApiStatus;

/**
 * Provides one or multiple {@link ConversionPrioritySelector} instances to this variant, which determine
 * whether an entity can be converted into it.
 * @see ConversionPrioritySelector
 **/
public interface ConversionPriorityProvider {
    /**
     * A list of all the {@link ConversionPrioritySelector} instances that this variant provides for determining transformation behavior.
     * @return The {@link ConversionPrioritySelector} instances provided by this variant.
     **/
    List<ConversionPrioritySelector> conversionSelectors();

    /**
     * Each matching selector adds its own entry, so a variant with two matching selectors appears
     * twice in the result.
     */
    static <T extends ConversionPrioritySelector> Stream<ConversionData<T>> select(ConversionPrioritySelector.Type<T> conversionType, Stream<GlobalVariant<?, ?>> elements, Function<GlobalVariant<?, ?>, List<ConversionPriorityProvider>> entryGetter, class_47 context, class_1297 entity) {
        List<UnpackedEntry<ConversionData<T>>> list = new ArrayList<>();
        elements.forEach(entry -> {
            List<ConversionPriorityProvider> priorityProviders = entryGetter.apply(entry);
            for (ConversionPriorityProvider priorityProvider : priorityProviders) {
                // Selectors for which conversionType.tryCastSelector returns null are dropped, so
                // only selectors of the requested type are considered.
                for (T selector : priorityProvider.conversionSelectors().stream().map(conversionType::tryCastSelector).filter(Objects::nonNull).toList()) {
                    // An empty convertibleFrom set matches only the variant type's own entity
                    // type. A non-empty set matches only the types it contains: a set listing type
                    // A matches an entity of type A and not the variant's own type B.
                    if ((selector.convertibleFrom().method_40239().findAny().isEmpty() && entity.method_5864().equals(entry.type().getEntityType())) || selector.convertibleFrom().method_40241(entity.method_5864().method_40124())) {
                        list.add(new UnpackedEntry<>(new ConversionData<>(entry, selector), selector.convertibleFrom(), selector.priority(), selector.condition()));
                    }
                }
            }
        });
        // Sorting highest first lets the loop stop accepting lower priorities once an entry
        // passes; List.sort is stable, so entries of equal priority keep their stream order.
        list.sort(UnpackedEntry.HIGHEST_PRIORITY_FIRST);
        Iterator<UnpackedEntry<ConversionData<T>>> iterator = list.iterator();
        int lastPriority = Integer.MIN_VALUE;
        while (iterator.hasNext()) {
            UnpackedEntry<ConversionData<T>> unpackedEntry = iterator.next();
            // Example with priorities 5, 3, 3 and 1, where 5 fails its condition: 5 is removed,
            // the first 3 sets lastPriority, the second 3 stays, and 1 is removed here.
            if (unpackedEntry.priority() < lastPriority) {
                iterator.remove();
            } else if (!unpackedEntry.condition().isEmpty() && !unpackedEntry.condition().get().test(context)) {
                iterator.remove();
            } else {
                lastPriority = unpackedEntry.priority();
            }
        }
        return list.stream().map(UnpackedEntry::entry);
    }

    static <T extends ConversionPrioritySelector> Optional<ConversionData<T>> pick(ConversionPrioritySelector.Type<T> conversionType, class_5819 random, class_47 context) {
        // Without the class_181.field_1226 parameter there is no entity type to match, so the
        // result is empty.
        if (!context.method_300(class_181.field_1226)) return Optional.empty();
        class_1297 entity = context.method_35508(class_181.field_1226);
        // The candidate stream is lazy, so the registry walk in getPossibleConversions runs inside
        // select's forEach.
        List<ConversionPriorityProvider.ConversionData<T>> list = ConversionPriorityProvider.select(
                conversionType,
                ConversionPriorityProvider.getPossibleConversions(context.method_299()),
                variant -> VariantLibRegistryImpl.getConversionPriorityProviders((GlobalVariant.Type) variant.type(), variant.variant()),
                context, entity
        ).toList();
        return class_156.method_40083(list, random);
    }

    /**
     * List.of returns an immutable one-element list and throws on a null selector.
     */
    static List<ConversionPrioritySelector> single(ConversionPrioritySelector selector) {
        return List.of(selector);
    }

    /**
     * @return all variants of enabled {@link GlobalVariant.Type} registries
     * that have conversion priority providers attached.
     */
    static Stream<GlobalVariant<?, ?>> getPossibleConversions(class_3218 serverLevel) {
        // The walk goes from registry to type holder to variant holder. A variant appears once for
        // each type entry that names its registry.
        return serverLevel.method_30349().method_40311()
                .filter(registryEntry -> {
                    // A registry is kept only when method_60385 gives a holder for which
                    // method_40227 is true and whose value is a GlobalVariant.Type.
                    Optional<? extends class_6880.class_6883<?>> holder = registryEntry.comp_351().method_60385();
                    return holder.isPresent() && holder.get().method_40227() && holder.get().comp_349() instanceof GlobalVariant.Type<?, ?>;
                })
                .flatMap(registry -> serverLevel.method_45448(registry.comp_350()).method_42017()
                        .flatMap(variantTypeHolder -> {
                            if (!variantTypeHolder.method_40227()) return Stream.empty();
                            Object typeValue = variantTypeHolder.comp_349();
                            // Types whose variant registry VariantLibAPI does not report as
                            // enabled contribute no candidates.
                            if (typeValue instanceof GlobalVariant.Type<?, ?> variantType && VariantLibAPI.isEnabled(variantType.getRegistry())) {
                                return serverLevel.method_45448(variantType.getRegistry()).method_42017()
                                        .<GlobalVariant<?, ?>>map(variantHolder -> {
                                            // A variant is a candidate only when method_40227
                                            // holds and it has a non-null conversion provider
                                            // list; the filter below drops the null markers.
                                            if (variantHolder.method_40227() && VariantLibRegistryImpl.getConversionPriorityProviders((GlobalVariant.Type) variantType, variantHolder) != null) {
                                                return new GlobalVariant<>((GlobalVariant.Type) variantType, variantHolder);
                                            } else {
                                                return null;
                                            }
                                        })
                                        .filter(Objects::nonNull);
                            } else {
                                return Stream.empty();
                            }
                        }));
    }

    /**
     * Carries the matched selector along with the variant, so the caller receives that selector's
     * own settings.
     */
    record ConversionData<T extends ConversionPrioritySelector>(GlobalVariant<?, ?> variant, T conversionSelector) {
    }

    @ApiStatus.Internal
    record UnpackedEntry<T>(T entry, class_6885<class_1299<?>> modifiableFrom, int priority, Optional<class_5341> condition) {
        public static final Comparator<UnpackedEntry<?>> HIGHEST_PRIORITY_FIRST = Comparator
                .<UnpackedEntry<?>>comparingInt(UnpackedEntry::priority).reversed();
    }
}
