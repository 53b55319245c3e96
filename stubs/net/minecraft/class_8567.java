// Stand-in for Minecraft's LootParams (class_8567), written for this project's build.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * An absent parameter reads as null here, where Minecraft's getParameter throws, and the builder
 * takes no luck or dynamic drops, unlike Minecraft's.
 */
public class class_8567 {
	private final class_3218 level;
	private final Map<class_169<?>, Object> params;

	private class_8567(class_3218 level, Map<class_169<?>, Object> params) {
		this.level = level;
		this.params = Map.copyOf(params);
	}

	public class_3218 getLevel() {
		return this.level;
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T getParameter(class_169<T> key) {
		return (T) this.params.get(key);
	}

	// LootParams.Builder
	public static class class_8568 {
		private final class_3218 level;
		private final Map<class_169<?>, Object> params = new HashMap<>();

		public class_8568(class_3218 level) {
			this.level = level;
		}

		// withParameter
		public <T> class_8568 method_51874(class_169<T> key, T value) {
			this.params.put(key, value);
			return this;
		}

		// withOptionalParameter
		public <T> class_8568 method_51877(class_169<T> key, @Nullable T value) {
			if (value == null) this.params.remove(key);
			else this.params.put(key, value);
			return this;
		}

		// create: every required key must be given, and no key outside the set.
		public class_8567 method_51875(class_176 keySet) {
			for (class_169<?> key : this.params.keySet()) {
				if (!keySet.allowed().contains(key)) throw new IllegalArgumentException("Parameter not allowed in this parameter set: " + key);
			}
			for (class_169<?> key : keySet.required()) {
				if (!this.params.containsKey(key)) throw new IllegalArgumentException("Missing required parameter: " + key);
			}
			return new class_8567(this.level, this.params);
		}
	}
}
