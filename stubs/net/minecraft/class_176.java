// Stand-in for Minecraft's ContextKeySet (class_176), written for this project's build.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public final class class_176 {
	private final Set<class_169<?>> required;
	private final Set<class_169<?>> allowed;

	private class_176(Set<class_169<?>> required, Set<class_169<?>> allowed) {
		this.required = Set.copyOf(required);
		this.allowed = Set.copyOf(allowed);
	}

	public Set<class_169<?>> required() {
		return this.required;
	}

	public Set<class_169<?>> allowed() {
		return this.allowed;
	}

	// ContextKeySet.Builder
	public static class class_177 {
		private final Set<class_169<?>> required = new LinkedHashSet<>();
		private final Set<class_169<?>> allowed = new LinkedHashSet<>();

		// required
		public class_177 method_781(class_169<?> key) {
			// Unlike Minecraft's builder, which throws when a key is both required and optional,
			// this stub accepts it.
			this.required.add(key);
			this.allowed.add(key);
			return this;
		}

		// optional
		public class_177 method_780(class_169<?> key) {
			this.allowed.add(key);
			return this;
		}

		// build
		public class_176 method_782() {
			return new class_176(this.required, this.allowed);
		}
	}
}
