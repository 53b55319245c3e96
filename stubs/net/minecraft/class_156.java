// Stand-in for Minecraft's Util (class_156), written for this project's build.
package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class class_156 {
	// getRandomSafe
	public static <T> Optional<T> method_40083(List<T> list, class_5819 random) {
		return list.isEmpty() ? Optional.empty() : Optional.of(list.get(random.method_43048(list.size())));
	}

	// allOf
	public static <T> Predicate<T> method_56613(List<? extends Predicate<T>> predicates) {
		return value -> predicates.stream().allMatch(p -> p.test(value));
	}

	// anyOf
	public static <T> Predicate<T> method_56616(List<? extends Predicate<T>> predicates) {
		return value -> predicates.stream().anyMatch(p -> p.test(value));
	}
}
