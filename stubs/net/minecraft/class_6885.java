// Stand-in for Minecraft's HolderSet (class_6885), written for this project's build.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_6885<T> {
	Stream<class_6880<T>> method_40239();

	// The tag this set stands for, if it is a named (tag) set.
	Optional<class_6862<T>> method_40248();

	default boolean method_40241(class_6880<T> holder) {
		return this.method_40239().anyMatch(h -> h.method_55838(holder));
	}

	static <T> class_6885<T> method_58563() {
		return new class_6886<>(List.of());
	}

	// HolderSet.Direct
	record class_6886<T>(List<class_6880<T>> contents) implements class_6885<T> {
		@Override
		public Stream<class_6880<T>> method_40239() {
			return this.contents.stream();
		}

		@Override
		public Optional<class_6862<T>> method_40248() {
			return Optional.empty();
		}
	}

	// A tag's members; bound (again) whenever the registry's tags are loaded.
	final class class_6888<T> implements class_6885<T> {
		private final class_6862<T> key;
		private List<class_6880<T>> contents = new ArrayList<>();

		class_6888(class_6862<T> key) {
			this.key = key;
		}

		void bind(List<class_6880<T>> contents) {
			this.contents = List.copyOf(contents);
		}

		@Override
		public Stream<class_6880<T>> method_40239() {
			return this.contents.stream();
		}

		@Override
		public Optional<class_6862<T>> method_40248() {
			return Optional.of(this.key);
		}
	}
}
