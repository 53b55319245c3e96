package house.greenhouse.variantlib.api.variant.priority;

import com.mojang.datafixers.DataFixUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_156;
import net.minecraft.class_1767;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Provides one or multiple {@link Selector} instances to this variant, which determine its wool color.
 * @see Selector
 **/
public interface WoolColorPriorityProvider {
    /**
     * A list of all the {@link Selector} instances that this variant provides for determining its wool color.
     * @return The {@link Selector} instances provided by this variant.
     **/
    List<Selector> woolColorSelectors();

    /**
     * Selects all the related {@link Selector} instances via the pick provider to then validate them.
     * @param priorityProvider The {@link Selector} instances used for wool color selection.
     * @param random The {@link class_5819} instance type.
     * @param context The {@link class_10701} instance type.
     * @return The wool colors of the valid {@link Selector} instances with the highest priority.
     **/
    static Stream<class_1767> select(WoolColorPriorityProvider priorityProvider, class_5819 random, class_10701 context) {
        return select(priorityProvider.woolColorSelectors(), random, context);
    }

    /**
     * Selects all the related {@link Selector} instances via the pick provider to then validate them.
     * @param selectors The {@link Selector} instances used for wool color selection.
     * @param random The {@link class_5819} instance type.
     * @param context The {@link class_10701} instance type.
     * @return The wool colors of the valid {@link Selector} instances with the highest priority.
     **/
    static Stream<class_1767> select(List<Selector> selectors, class_5819 random, class_10701 context) {
        // Keeps the colors whose condition passes at the highest priority among passing selectors.
        // Example: priorities 4 (fails), 2 (passes), 2 (passes) and 0 (passes) leave the two
        // colors at 2.
        List<class_10695.class_10698<class_10701, class_1767>> list = new ArrayList<>();
        for (Selector selector : selectors) {
            class_1767 color = selector.getColor(random, context);
            // Selectors that return a null color never take part, whatever their priority.
            if (color != null) {
                list.add(new class_10695.class_10698<>(color,
                        selector.priority(),
                        DataFixUtils.<class_10695.class_10697<class_10701>>orElseGet(selector.condition(), class_10695.class_10697::alwaysTrue)
                ));
            }
        }
        // The removal loop assumes this comparator puts higher priorities first.
        list.sort(class_10695.class_10698.field_56283);
        Iterator<class_10695.class_10698<class_10701, class_1767>> iterator = list.iterator();

        int lastPriority = Integer.MIN_VALUE;
        while (iterator.hasNext()) {
            class_10695.class_10698<class_10701, class_1767> unpackedEntry = iterator.next();
            // Lower priorities are dropped once one entry is kept. A failed condition does not
            // raise lastPriority.
            if (unpackedEntry.comp_3578() < lastPriority) {
                iterator.remove();
            } else if (unpackedEntry.comp_3579().test(context)) {
                lastPriority = unpackedEntry.comp_3578();
            } else {
                iterator.remove();
            }
        }

        return list.stream().map(class_10695.class_10698::comp_3577);
    }

    /**
     * Picks all the related {@link Selector} instances via the pick provider to then validate them.
     * @param provider The {@link Selector} instances used for wool color selection.
     * @param random The {@link class_5819} instance type.
     * @param context The {@link class_10701} instance type.
     * @return A random wool color out of the selected ones, if any.
     **/
    static Optional<class_1767> pick(WoolColorPriorityProvider provider, class_5819 random, class_10701 context) {
        List<class_1767> list = select(provider, random, context).toList();
        // Chooses among equal-priority colors, so a color listed by two selectors is twice as
        // likely.
        return class_156.method_40083(list, random);
    }

    /**
     * Creates a single {@link Selector} instance that should be handled via {@link class_10695}.
     * @param color The wool color this provider will apply in prediction calculations.
     * @param condition A default {@link class_10699} instance if this provider is to be used.
     * @param priority The priority in which this instance should be placed for decision calculations.
     * @return The list of {@link Selector} instances for this variant.
     **/
    static List<Selector> single(class_1767 color, class_10699 condition, int priority) {
        return List.of(new Selector(color, Optional.of(condition), priority));
    }

    /**
     * Creates a single {@link Selector} instance without a condition, so it always applies.
     * @param color The wool color this provider will apply in prediction calculations.
     * @param priority The priority in which this instance should be placed for decision calculations.
     * @return The list of {@link Selector} instances for this variant.
     **/
    static List<Selector> alwaysTrue(class_1767 color, int priority) {
        return List.of(new Selector(color, Optional.empty(), priority));
    }

    /**
     * The sole configuration instance for wool color instances.
     * @param color The wool color this provider will apply in prediction calculations.
     * @param condition A {@link class_10699} instance if this provider is to be used.
     * @param priority An instance of the provider to determine its importance over other providers.
     **/
    record Selector(class_1767 color, Optional<class_10699> condition, int priority) implements class_10695.class_10697<class_10701> {
        /**
         * color and priority are required and condition may be omitted.
         */
        public static final Codec<Selector> CODEC = RecordCodecBuilder.<Selector>create(
                inst -> inst.group(
                        class_1767.field_41600.fieldOf("color").forGetter(Selector::color),
                        class_10699.field_56284.optionalFieldOf("condition").forGetter(Selector::condition),
                        Codec.INT.fieldOf("priority").forGetter(Selector::priority)
                ).apply(inst, Selector::new)
        );

        @Nullable
        public class_1767 getColor(class_5819 random, class_10701 context) {
            return this.color;
        }

        @Override
        public boolean test(class_10701 spawnContext) {
            // No condition means the selector applies in every context.
            return this.condition.isEmpty() || this.condition.get().test(spawnContext);
        }
    }
}
