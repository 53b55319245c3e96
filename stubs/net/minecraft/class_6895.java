// Stand-in for Minecraft's RegistryCodecs (class_6895), written for this project's build.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.Optional;

/**
 * Sets of one entry encode here as a one-element list, whereas Minecraft's homogeneous list codec
 * writes such a set as a bare id.
 */
public class class_6895 {
	// A holder set written as "#tag", a single id or a list of ids.
	public static <E> Codec<class_6885<E>> method_40340(class_5321<? extends class_2378<E>> registry) {
		Codec<class_6880<E>> holder = class_6899.method_40400(registry);
		Codec<class_6885<E>> direct = Codec.withAlternative(holder.listOf(), holder, List::of)
			.xmap(class_6885.class_6886::new, set -> set.method_40239().toList());
		return new Codec<>() {
			@Override
			public <T> DataResult<Pair<class_6885<E>, T>> decode(DynamicOps<T> ops, T input) {
				String value = ops.getStringValue(input).result().orElse("");
				if (!value.startsWith("#")) return direct.decode(ops, input);
				class_2960 id = class_2960.method_12829(value.substring(1));
				if (id == null) return DataResult.error(() -> "Not a valid tag id: " + value);
				Optional<class_7225<E>> lookup = class_6903.lookup(ops, registry);
				return lookup.isEmpty() ? DataResult.error(() -> "Registry " + registry + " not found")
					: DataResult.success(Pair.of(lookup.get().getOrCreateTag(class_6862.method_40092(registry, id)), input));
			}

			@Override
			public <T> DataResult<T> encode(class_6885<E> set, DynamicOps<T> ops, T prefix) {
				Optional<class_6862<E>> tag = set.method_40248();
				return tag.isPresent() ? DataResult.success(ops.createString("#" + tag.get().comp_327())) : direct.encode(set, ops, prefix);
			}
		};
	}
}
