// Stand-in for Minecraft's Holder (class_6880), written for this project's build.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	T comp_349();

	boolean method_40227();

	Optional<class_5321<T>> method_40230();

	default boolean method_40225(class_5321<T> key) {
		return this.method_40230().filter(key::equals).isPresent();
	}

	// Two holders are the same entry when they are one object or carry the same key.
	default boolean method_55838(class_6880<T> other) {
		return other == this || other.method_40230().isPresent() && other.method_40230().equals(this.method_40230());
	}

	// A registry entry: its key and the value registered under it.
	final class class_6883<T> implements class_6880<T> {
		private final class_5321<T> key;
		private T value;

		class_6883(class_5321<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		void bind(T value) {
			this.value = value;
		}

		public class_5321<T> method_40237() {
			return this.key;
		}

		@Override
		public T comp_349() {
			if (this.value == null) throw new IllegalStateException("Trying to access unbound value '" + this.key + "'");
			return this.value;
		}

		@Override
		public boolean method_40227() {
			return this.value != null;
		}

		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.of(this.key);
		}

		@Override
		public String toString() {
			return "Reference{" + this.key + "=" + this.value + "}";
		}
	}
}
