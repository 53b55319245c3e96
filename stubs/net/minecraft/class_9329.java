// Stand-in for Minecraft's DataComponentExactPredicate (class_9329), written for this project's build.
package net.minecraft;

import java.util.Map;
import java.util.Objects;

/**
 * Expected component values, each compared with the value the holder of components answers.
 */
public record class_9329(Map<class_9331<?>, Object> expected) {
	public static final class_9329 EMPTY = new class_9329(Map.of());

	// expect
	public static <T> class_9329 method_66877(class_9331<T> type, T value) {
		return new class_9329(Map.of(type, value));
	}

	public boolean test(class_9473 components) {
		return this.expected.entrySet().stream().allMatch(entry -> Objects.equals(components.get(entry.getKey()), entry.getValue()));
	}
}
