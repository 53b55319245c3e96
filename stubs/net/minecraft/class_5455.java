// Stand-in for Minecraft's RegistryAccess (class_5455), written for this project's build.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Holds registries keyed by each one's own key, in insertion order; a later registry with an equal
 * key replaces the earlier one.
 */
public class class_5455 implements class_7225.class_7874 {
	private final Map<class_5321<?>, class_2378<?>> registries = new LinkedHashMap<>();

	public class_5455(List<? extends class_2378<?>> registries) {
		registries.forEach(registry -> this.registries.put(registry.method_46765(), registry));
	}

	@SuppressWarnings("unchecked")
	public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
		return Optional.ofNullable((class_2378<E>) this.registries.get(key));
	}

	public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
		return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
	}

	@Override
	public <T> Optional<class_7225<T>> method_46759(class_5321<? extends class_2378<? extends T>> registry) {
		return this.<T>method_33310(registry).map(r -> r);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public Stream<class_6892<?>> method_40311() {
		return this.registries.values().stream().map(registry -> new class_6892(registry.method_46765(), registry));
	}

	// RegistryAccess.RegistryEntry
	public record class_6892<T>(class_5321<? extends class_2378<T>> comp_350, class_2378<T> comp_351) {
	}
}
