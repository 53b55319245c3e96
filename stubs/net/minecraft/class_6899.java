// Stand-in for Minecraft's RegistryFileCodec (class_6899), written for this project's build.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * A holder written as the id of its registry entry, resolved through the ops' registries.
 */
public final class class_6899<E> implements Codec<class_6880<E>> {
	private final class_5321<? extends class_2378<E>> registry;

	private class_6899(class_5321<? extends class_2378<E>> registry) {
		this.registry = registry;
	}

	public static <E> class_6899<E> method_40400(class_5321<? extends class_2378<E>> registry) {
		return new class_6899<>(registry);
	}

	@Override
	public <T> DataResult<T> encode(class_6880<E> holder, DynamicOps<T> ops, T prefix) {
		return this.method_40396(holder, ops, prefix);
	}

	/**
	 * A holder without a key fails here, while Minecraft's codec writes it inline with its element
	 * codec.
	 */
	public <T> DataResult<T> method_40396(class_6880<E> holder, DynamicOps<T> ops, T prefix) {
		return holder.method_40230()
			.filter(key -> key.method_58273().equals(this.registry))
			.map(key -> class_2960.field_25139.encode(key.method_29177(), ops, prefix))
			.orElseGet(() -> DataResult.error(() -> "Holder " + holder + " is not an entry of " + this.registry));
	}

	/**
	 * Only ids decode here, while Minecraft's codec also takes an element written inline.
	 */
	@Override
	public <T> DataResult<Pair<class_6880<E>, T>> decode(DynamicOps<T> ops, T input) {
		return class_2960.field_25139.decode(ops, input).flatMap(pair -> class_6903.<E>lookup(ops, this.registry)
			.map(lookup -> lookup.method_46746(class_5321.method_29179(this.registry, pair.getFirst()))
				.map(holder -> DataResult.success(Pair.<class_6880<E>, T>of(holder, pair.getSecond())))
				.orElseGet(() -> DataResult.error(() -> "Failed to get element " + pair.getFirst() + " of " + this.registry)))
			.orElseGet(() -> DataResult.error(() -> "Registry " + this.registry + " not found")));
	}
}
