package house.greenhouse.variantlib.api.variant.priority;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.data.loot.LootContextPrioritySelector;
import house.greenhouse.variantlib.api.data.loot.VariantLibContextKeySets;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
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
import net.minecraft.class_6895;
import net.minecraft.class_7924;

import org.jetbrains.annotations.ApiStatus;

/**
 * Provides one or multiple {@link Selector} instances to this variant, which determine
 * whether it can be picked as the variant of an entity's offspring.
 * @see Selector
 **/
public interface BreedPriorityProvider {
    /**
     * A list of all the {@link Selector} instances that this variant provides for determining reproductive behavior.
     * @return The {@link Selector} instances provided by this variant.
     **/
    List<Selector> breedSelectors();

    /**
     * Collects every selector that applies to the entity's type, then keeps only the entries whose
     * condition passes at the highest priority among passing entries. Example: priorities 5
     * (fails), 3, 3 and 1 (all pass) leave the two entries at 3. No elements, or no passing
     * selector, gives an empty stream.
     */
    static Stream<GlobalVariant<?, ?>> select(Stream<GlobalVariant<?, ?>> elements, Function<GlobalVariant<?, ?>, List<BreedPriorityProvider>> entryGetter, class_47 context, class_1297 entity) {
        List<UnpackedEntry<GlobalVariant<?, ?>>> list = new ArrayList<>();
        elements.forEach(entry -> {
            List<BreedPriorityProvider> priorityProviders = entryGetter.apply(entry);
            for (BreedPriorityProvider priorityProvider : priorityProviders) {
                for (BreedPriorityProvider.Selector selector : priorityProvider.breedSelectors()) {
                    // A selector applies when its convertibleFrom is empty and the entity's type
                    // is the variant type's own entity type, or when the entity's type is listed
                    // in convertibleFrom. A variant is added once for each matching selector.
                    if ((selector.convertibleFrom().method_40239().findAny().isEmpty() && entity.method_5864().equals(entry.type().getEntityType())) || selector.convertibleFrom().method_40241(entity.method_5864().method_40124())) {
                        list.add(new UnpackedEntry<>(entry, selector.convertibleFrom(), selector.priority(), selector.condition()));
                    }
                }
            }
        });
        // The removal loop below depends on this descending order. List.sort is stable, so entries
        // of equal priority keep their encounter order.
        list.sort(UnpackedEntry.HIGHEST_PRIORITY_FIRST);
        Iterator<UnpackedEntry<GlobalVariant<?, ?>>> iterator = list.iterator();
        int lastPriority = Integer.MIN_VALUE;
        while (iterator.hasNext()) {
            UnpackedEntry<GlobalVariant<?, ?>> unpackedEntry = iterator.next();
            // Once an entry is kept, every lower priority is dropped. A failed condition leaves
            // lastPriority unchanged, so a failing higher entry never hides lower ones.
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

    static Optional<GlobalVariant<?, ?>> pick(class_5819 random, class_47 context) {
        // Without the entity parameter there is no type to match selectors against, so nothing is
        // picked.
        if (!context.method_300(class_181.field_1226)) return Optional.empty();
        class_1297 entity = context.method_35508(class_181.field_1226);
        List<GlobalVariant<?, ?>> list = BreedPriorityProvider.select(
                BreedPriorityProvider.getPossibleOffspring(context.method_299()),
                variant -> VariantLibRegistryImpl.getBreedPriorityProviders((GlobalVariant.Type) variant.type(), variant.variant()),
                context, entity
        ).toList();
        // All survivors share one priority, and a variant that was kept through two selectors is
        // twice as likely to be chosen.
        return class_156.method_40083(list, random);
    }

    static List<Selector> singleModifiableFrom(class_5341 condition, int priority, class_6885<class_1299<?>> modifiableFrom) {
        return List.of(new Selector(condition, priority, modifiableFrom));
    }

    static List<Selector> single(class_5341 condition, int priority) {
        // Uses the default convertibleFrom, which the Selector docs treat as the variant type's
        // own entity type.
        return List.of(new Selector(condition, priority, class_6885.method_58563()));
    }

    /**
     * Creates a fallback instance without a condition.
     * @param priority The priority used to determine which variant will be selected during reproduction.
     * @return The provider without a condition.
     **/
    static List<Selector> fallback(int priority) {
        // With no condition this selector is considered in every context, as the Selector
        // constructor documents.
        return List.of(new Selector(null, priority, class_6885.method_58563()));
    }

    /**
     * @return all variants of enabled {@link GlobalVariant.Type} registries
     * that have breed priority providers attached.
     */
    @ApiStatus.Internal
    static Stream<GlobalVariant<?, ?>> getPossibleOffspring(class_3218 serverLevel) {
        // Scans only registries whose holder here is present, passes method_40227 and holds a
        // GlobalVariant.Type. Types failing isEnabled for their registry, and holders failing
        // method_40227, are skipped before their value is read.
        return serverLevel.method_30349().method_40311()
                .filter(registryEntry -> {
                    Optional<? extends class_6880.class_6883<?>> holder = registryEntry.comp_351().method_60385();
                    return holder.isPresent() && holder.get().method_40227() && holder.get().comp_349() instanceof GlobalVariant.Type<?, ?>;
                })
                .flatMap(registry -> serverLevel.method_45448(registry.comp_350()).method_42017()
                        .flatMap(variantTypeHolder -> {
                            if (!variantTypeHolder.method_40227()) return Stream.empty();
                            Object typeValue = variantTypeHolder.comp_349();
                            if (typeValue instanceof GlobalVariant.Type<?, ?> variantType && VariantLibAPI.isEnabled(variantType.getRegistry())) {
                                return serverLevel.method_45448(variantType.getRegistry()).method_42017()
                                        .<GlobalVariant<?, ?>>map(variantHolder -> {
                                            // Variants without breed priority providers become
                                            // null and are filtered out below.
                                            if (variantHolder.method_40227() && VariantLibRegistryImpl.getBreedPriorityProviders((GlobalVariant.Type) variantType, variantHolder) != null) {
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
     * Used for providing this variant with instructions for determining reproductive behavior with its requirements.
     * @see GlobalVariant
     **/
    class Selector extends LootContextPrioritySelector {
        /**
         * convertible_from may be omitted and then takes the same default as single and fallback.
         * An absent condition becomes null, matching fallback.
         */
        public static final Codec<Selector> CODEC = RecordCodecBuilder.<Selector>create(
                inst -> codecStart(inst, VariantLibContextKeySets.BREED)
                        .and(class_6895.method_40340(class_7924.field_41266).optionalFieldOf("convertible_from", class_6885.method_58563()).forGetter(Selector::convertibleFrom))
                        .apply(inst, (condition, priority, convertibleFrom) -> new Selector(condition.orElse(null), priority, convertibleFrom))
        );

        private final class_6885<class_1299<?>> convertibleFrom;

        /**
         * The base constructor of this provider. If unsure how to create one, simply use the static methods {@link BreedPriorityProvider#singleModifiableFrom(class_5341, int, class_6885)}
         * and {@link BreedPriorityProvider#single(class_5341, int)}.
         * @param condition The condition that must be met for this provider to be considered. If null, this provider will always be considered.
         * @param priority The priority of this provider. Higher numbers will be considered over lower ones.
         * @param convertibleFrom The entity types this selector applies to. If empty, it applies to the variant type's own entity type.
         **/
        protected Selector(class_5341 condition, int priority, class_6885<class_1299<?>> convertibleFrom) {
            super(condition, priority);
            this.convertibleFrom = convertibleFrom;
        }

        /**
         * @return The entity types this selector applies to.
         **/
        public class_6885<class_1299<?>> convertibleFrom() {
            return this.convertibleFrom;
        }
    }

    @ApiStatus.Internal
    record UnpackedEntry<T>(T entry, class_6885<class_1299<?>> modifiableFrom, int priority, Optional<class_5341> condition) {
        public static final Comparator<UnpackedEntry<?>> HIGHEST_PRIORITY_FIRST = Comparator
                .<UnpackedEntry<?>>comparingInt(UnpackedEntry::priority).reversed();
    }
}
