package house.greenhouse.variantlib.api.variant.priority;

import com.mojang.datafixers.DataFixUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.class_10695;
import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_156;
import net.minecraft.class_5819;
import net.minecraft.class_6880;

/**
 * Provides the spawn selectors of a variant, which decide whether it can be picked for a mob that
 * spawns.
 **/
public interface SpawnPriorityProvider {
    /**
     * @return The spawn selectors provided by this variant.
     **/
    List<class_10695.class_10696<class_10701, class_10699>> spawnSelectors();

    /**
     * Keeps the entries whose condition passes at the highest priority among passing selectors, as
     * WoolColorPriorityProvider.select does, then picks one of them at random. A variant kept
     * through two selectors is twice as likely. Empty when no selector passes.
     **/
    static <V, T extends class_6880<V>> Optional<class_6880<V>> pick(Stream<T> entries, Function<T, ? extends SpawnPriorityProvider> providerGetter, class_5819 random, class_10701 context) {
        List<class_10695.class_10698<class_10701, class_6880<V>>> list = new ArrayList<>();
        entries.forEach(entry -> {
            for (class_10695.class_10696<class_10701, class_10699> selector : providerGetter.apply(entry).spawnSelectors()) {
                // A selector without a condition always passes.
                list.add(new class_10695.class_10698<>(entry, selector.comp_3576(), DataFixUtils.<class_10695.class_10697<class_10701>>orElseGet(selector.comp_3575(), class_10695.class_10697::alwaysTrue)));
            }
        });
        // The removal loop assumes higher priorities come first.
        list.sort(class_10695.class_10698.field_56283);
        Iterator<class_10695.class_10698<class_10701, class_6880<V>>> iterator = list.iterator();
        int lastPriority = Integer.MIN_VALUE;
        while (iterator.hasNext()) {
            class_10695.class_10698<class_10701, class_6880<V>> unpackedEntry = iterator.next();
            if (unpackedEntry.comp_3578() < lastPriority) {
                iterator.remove();
            } else if (unpackedEntry.comp_3579().test(context)) {
                lastPriority = unpackedEntry.comp_3578();
            } else {
                iterator.remove();
            }
        }
        return class_156.method_40083(list.stream().map(class_10695.class_10698::comp_3577).toList(), random);
    }
}
