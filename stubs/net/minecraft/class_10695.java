// Stand-in for Minecraft's PriorityProvider (class_10695), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Entries chosen by conditions and priorities.
 */
public interface class_10695<C, T extends class_10695.class_10697<C>> {
	List<class_10696<C, T>> selectors();

	// Picks at random among the entries whose selectors pass at the highest passing priority, one chance per passing selector; empty when none passes.
	static <C, E> Optional<E> pick(Stream<E> entries, Function<E, class_10695<C, ?>> getter, class_5819 random, C context) {
		TreeMap<Integer, List<E>> passing = new TreeMap<>();
		entries.forEach(entry -> getter.apply(entry).selectors().forEach(selector -> {
			if (selector.comp_3575().map(condition -> condition.test(context)).orElse(true)) passing.computeIfAbsent(selector.comp_3576(), priority -> new ArrayList<>()).add(entry);
		}));
		return passing.isEmpty() ? Optional.empty() : class_156.method_40083(passing.lastEntry().getValue(), random);
	}

	// PriorityProvider.Selector: an optional condition and a priority.
	record class_10696<C, T extends class_10697<C>>(Optional<T> comp_3575, int comp_3576) {
		// codec
		public static <C, T extends class_10697<C>> Codec<class_10696<C, T>> method_67164(Codec<T> conditionCodec) {
			return RecordCodecBuilder.create(inst -> inst.group(
				conditionCodec.optionalFieldOf("condition").forGetter(class_10696::comp_3575),
				Codec.INT.fieldOf("priority").forGetter(class_10696::comp_3576)
			).apply(inst, class_10696::new));
		}
	}

	// PriorityProvider.SelectorCondition
	interface class_10697<C> extends Predicate<C> {
		static <C> class_10697<C> alwaysTrue() {
			return context -> true;
		}
	}

	// PriorityProvider.UnpackedEntry
	record class_10698<C, T>(T comp_3577, int comp_3578, class_10697<C> comp_3579) {
		public static final Comparator<class_10698<?, ?>> field_56283 = Comparator.<class_10698<?, ?>>comparingInt(class_10698::comp_3578).reversed();
	}
}
