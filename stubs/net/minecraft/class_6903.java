// Stand-in for Minecraft's RegistryOps (class_6903), written for this project's build.
package net.minecraft;

import com.mojang.serialization.DelegatingOps;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

/**
 * Ops that carry the registries, so codecs can resolve ids to holders and tags.
 */
public class class_6903<T> extends DelegatingOps<T> {
	private final class_7863 lookupProvider;

	private class_6903(DynamicOps<T> delegate, class_7863 lookupProvider) {
		super(delegate);
		this.lookupProvider = lookupProvider;
	}

	public static <T> class_6903<T> method_46632(DynamicOps<T> delegate, class_7225.class_7874 registries) {
		return new class_6903<>(delegate, registries::method_46759);
	}

	// The registry lookup the given ops carry; plain ops fall back to the built-in registries.
	@SuppressWarnings("unchecked")
	public static <E> Optional<class_7225<E>> lookup(DynamicOps<?> ops, class_5321<? extends class_2378<? extends E>> registry) {
		if (ops instanceof class_6903<?> registryOps) return registryOps.lookupProvider.method_46623(registry);
		return Optional.ofNullable((class_7225<E>) class_7923.field_41167.method_29107((class_5321) registry));
	}

	// RegistryOps.RegistryInfoLookup: finds the lookup of a registry by key.
	public interface class_7863 {
		<T> Optional<class_7225<T>> method_46623(class_5321<? extends class_2378<? extends T>> registry);
	}
}
