// Stand-in for Minecraft's DataComponentExactPredicate (class_9329), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Objects;

/**
 * Expected component values, each compared with the value the holder of components answers.
 */
public record class_9329(Map<class_9331<?>, Object> expected) {
	public static final class_9329 EMPTY = new class_9329(Map.of());
	// A map from component id to the expected value, each in its component's codec.
	public static final Codec<class_9329> CODEC = Codec.<class_9331<?>, Object>dispatchedMap(class_7923.field_49658.method_39673(), class_9331::codec).xmap(class_9329::new, class_9329::expected);

	// expect
	public static <T> class_9329 method_66877(class_9331<T> type, T value) {
		return new class_9329(Map.of(type, value));
	}

	public boolean test(class_9473 components) {
		return this.expected.entrySet().stream().allMatch(entry -> Objects.equals(components.get(entry.getKey()), entry.getValue()));
	}
}
