// Stand-in for Minecraft's Registry (class_2378), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

/**
 * Stores entries by id, in registration order, with Fabric's id aliases and the loaded tags.
 */
public abstract class class_2378<T> implements class_7225.class_7226<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
	private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
	private final Map<class_2960, class_2960> aliases = new HashMap<>();
	private final Map<class_6862<T>, class_6885.class_6888<T>> tags = new HashMap<>();
	// Holders handed out by the registration lookup before their entry was registered.
	private final Map<class_2960, class_6880.class_6883<T>> pending = new HashMap<>();

	protected class_2378(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		registry.register(class_5321.method_29179(registry.key, id), value);
		return value;
	}

	public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
		return registry.register(class_5321.method_29179(registry.key, id), value);
	}

	/**
	 * Registration is accepted at any time here, whereas MappedRegistry throws
	 * IllegalStateException once the registry has been frozen.
	 */
	public class_6880.class_6883<T> register(class_5321<T> key, T value) {
		if (this.byId.containsKey(key.method_29177())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
		class_6880.class_6883<T> reference = this.pending.containsKey(key.method_29177()) ? this.pending.remove(key.method_29177()) : new class_6880.class_6883<>(key, null);
		reference.bind(value);
		this.byId.put(key.method_29177(), reference);
		// A value registered again under a second id silently replaces its earlier entry in the
		// value map, whereas MappedRegistry throws IllegalStateException on a duplicate value.
		this.byValue.put(value, reference);
		return reference;
	}

	public class_5321<? extends class_2378<T>> method_46765() {
		return this.key;
	}

	// createRegistrationLookup: while the registry loads, an id not registered yet gives a holder bound when it is.
	public class_7225<T> createRegistrationLookup() {
		class_2378<T> registry = this;
		return new class_7225<>() {
			@Override
			public Stream<class_6880.class_6883<T>> method_42017() {
				return registry.method_42017();
			}

			@Override
			public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
				return registry.method_46746(key).or(() -> key.method_58273().equals(registry.key) ? Optional.of(registry.pending.computeIfAbsent(key.method_29177(), id -> new class_6880.class_6883<>(key, null))) : Optional.empty());
			}

			@Override
			public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) {
				return registry.method_46733(tag);
			}

			@Override
			public class_6885.class_6888<T> getOrCreateTag(class_6862<T> tag) {
				return registry.getOrCreateTag(tag);
			}
		};
	}

	// Fabric's registry alias: lookups of the old id find the entry of the new one.
	public void addAlias(class_2960 old, class_2960 newId) {
		this.aliases.put(old, newId);
	}

	private Optional<class_6880.class_6883<T>> find(class_2960 id) {
		return Optional.ofNullable(this.byId.get(this.aliases.getOrDefault(id, id)));
	}

	@Nullable
	public class_2960 method_10221(T value) {
		class_6880.class_6883<T> reference = this.byValue.get(value);
		return reference == null ? null : reference.method_40237().method_29177();
	}

	@Nullable
	public T method_29107(@Nullable class_5321<T> key) {
		return key == null ? null : this.method_46746(key).map(class_6880.class_6883::comp_349).orElse(null);
	}

	// Registry.wrapAsHolder: the entry of a registered value.
	@Nullable
	public class_6880<T> method_47983(T value) {
		// An unregistered value gives null here, whereas Registry.wrapAsHolder returns a direct
		// holder for it.
		return this.byValue.get(value);
	}

	public Set<class_2960> method_10235() {
		// The ids are copied, so later registrations are not seen, whereas MappedRegistry returns
		// an unmodifiable view of its live key set.
		return Set.copyOf(this.byId.keySet());
	}

	public Set<Map.Entry<class_5321<T>, T>> method_29722() {
		return this.byId.values().stream().map(r -> Map.entry(r.method_40237(), r.comp_349())).collect(Collectors.toCollection(LinkedHashSet::new));
	}

	public Optional<class_6880.class_6883<T>> method_60385() {
		return this.byId.values().stream().findFirst();
	}

	@Override
	public Stream<class_6880.class_6883<T>> method_42017() {
		return List.copyOf(this.byId.values()).stream();
	}

	@Override
	public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
		return key.method_58273().equals(this.key) ? this.find(key.method_29177()) : Optional.empty();
	}

	@Override
	public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) {
		return Optional.ofNullable(this.tags.get(tag));
	}

	@Override
	public class_6885.class_6888<T> getOrCreateTag(class_6862<T> tag) {
		return this.tags.computeIfAbsent(tag, class_6885.class_6888::new);
	}

	// Replaces all tags with the given ones; sets fetched earlier see their new members.
	public void bindTags(Map<class_6862<T>, List<class_6880<T>>> newTags) {
		this.tags.values().forEach(named -> named.bind(List.of()));
		newTags.forEach((tag, members) -> this.getOrCreateTag(tag).bind(members));
	}

	public Codec<T> method_39673() {
		return class_2960.field_25139.flatXmap(
			id -> this.find(id).map(r -> DataResult.success(r.comp_349())).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + this.key + ": " + id)),
			value -> Optional.ofNullable(this.method_10221(value)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + this.key + ": " + value))
		);
	}

	public Codec<class_6880<T>> method_40294() {
		return class_2960.field_25139.flatXmap(
			id -> this.find(id).map(r -> DataResult.<class_6880<T>>success(r)).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + this.key + ": " + id)),
			holder -> holder.method_40230().filter(k -> k.method_58273().equals(this.key)).map(k -> DataResult.success(k.method_29177())).orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + this.key + ": " + holder))
		);
	}

	// Registry.PendingTags: tags loaded for a registry and not bound yet; the stand-in host binds tags as it loads them.
	public interface PendingTags<T> {
	}
}
