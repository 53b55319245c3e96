// Stand-in for Minecraft's LootContext (class_47), written for this project's build.
package net.minecraft;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public class class_47 {
	private final class_8567 params;
	private final class_5819 random;

	class_47(class_8567 params, class_5819 random) {
		this.params = params;
		this.random = random;
	}

	// getLevel
	public class_3218 method_299() {
		return this.params.getLevel();
	}

	// getRandom
	public class_5819 method_294() {
		return this.random;
	}

	// hasParameter
	public boolean method_300(class_169<?> key) {
		return this.params.getParameter(key) != null;
	}

	// getParameter
	public <T> T method_35508(class_169<T> key) {
		T value = this.params.getParameter(key);
		// Throws IllegalArgumentException; LootContext throws NoSuchElementException for a missing
		// parameter.
		if (value == null) throw new IllegalArgumentException("No parameter " + key);
		return value;
	}

	// getOptionalParameter
	@Nullable
	public <T> T method_65013(class_169<T> key) {
		return this.params.getParameter(key);
	}

	// LootContext.Builder
	public static class class_48 {
		private final class_8567 params;

		public class_48(class_8567 params) {
			this.params = params;
		}

		// create: the random comes from the level (no per-table sequences here).
		public class_47 method_309(Optional<class_2960> randomSequence) {
			return new class_47(this.params, this.params.getLevel().method_8409());
		}
	}

	// LootContext.EntityTarget
	public enum class_50 implements class_3542 {
		/**
		 * Only two targets; LootContext.EntityTarget also has direct_attacker and
		 * attacking_player, which fail to decode here.
		 */
		field_935("this", class_181.field_1226), // THIS
		ATTACKER("attacker", class_181.ATTACKING_ENTITY);

		private final String name;
		private final class_169<? extends class_1297> param;

		class_50(String name, class_169<? extends class_1297> param) {
			this.name = name;
			this.param = param;
		}

		public class_169<? extends class_1297> getParam() {
			return this.param;
		}

		@Override
		public String method_15434() {
			return this.name;
		}
	}
}
