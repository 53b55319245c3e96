// Stand-in for Minecraft's HolderLookup (class_7225), written for this project's build.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface class_7225<T> {
	Stream<class_6880.class_6883<T>> method_42017();

	Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);

	Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag);

	// The tag's set, created empty if no tag of that name is loaded yet (it fills when tags bind).
	class_6885.class_6888<T> getOrCreateTag(class_6862<T> tag);

	default class_6880.class_6883<T> method_46747(class_5321<T> key) {
		return this.method_46746(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
	}

	// HolderLookup.RegistryLookup: the lookup of one registry, which knows its key.
	interface class_7226<T> extends class_7225<T> {
		class_5321<? extends class_2378<? extends T>> method_46765();
	}

	// HolderLookup.Provider: finds the lookup of a registry by key.
	interface class_7874 {
		// create: a provider over the given registry lookups.
		static class_7874 method_46761(Stream<class_7226<?>> lookups) {
			Map<class_5321<?>, class_7226<?>> byKey = lookups.collect(Collectors.toMap(class_7226::method_46765, lookup -> lookup));
			return new class_7874() {
				@Override
				@SuppressWarnings("unchecked")
				public <T> Optional<class_7225<T>> method_46759(class_5321<? extends class_2378<? extends T>> registry) {
					return Optional.ofNullable((class_7225<T>) byKey.get(registry));
				}
			};
		}

		<T> Optional<class_7225<T>> method_46759(class_5321<? extends class_2378<? extends T>> registry);

		default <T> class_7225<T> method_46762(class_5321<? extends class_2378<? extends T>> registry) {
			return this.<T>method_46759(registry).orElseThrow(() -> new IllegalStateException("Registry " + registry.method_29177() + " not found"));
		}

		default <T> class_6880.class_6883<T> method_66874(class_5321<T> key) {
			return this.<T>method_46762(key.method_58273()).method_46747(key);
		}
	}
}
