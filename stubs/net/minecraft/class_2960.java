// Stand-in for Minecraft's ResourceLocation (class_2960), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import org.jetbrains.annotations.Nullable;

public final class class_2960 {
	public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(class_2960::read, class_2960::toString);
	public static final class_9139<class_2540, class_2960> field_48267 = class_9135.STRING_UTF8.method_56432(class_2960::method_60654, class_2960::toString);

	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		class_2960 id = method_43902(namespace, path);
		// Throws IllegalArgumentException, where ResourceLocation throws
		// ResourceLocationException, so code catching that type will not see this.
		if (id == null) throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
		return id;
	}

	public static class_2960 method_60656(String path) {
		return method_60655("minecraft", path);
	}

	// Parses "namespace:path", or a bare path in the minecraft namespace; throws on bad characters.
	public static class_2960 method_60654(String location) {
		int colon = location.indexOf(':');
		// A leading colon, as in ":stone", gives an empty namespace that fails here;
		// ResourceLocation reads it as minecraft:stone.
		return colon < 0 ? method_60656(location) : method_60655(location.substring(0, colon), location.substring(colon + 1));
	}

	@Nullable
	public static class_2960 method_12829(String location) {
		try {
			return method_60654(location);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Nullable
	public static class_2960 method_43902(String namespace, String path) {
		return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9/._-]+") ? new class_2960(namespace, path) : null;
	}

	private static DataResult<class_2960> read(String location) {
		class_2960 id = method_12829(location);
		return id != null ? DataResult.success(id) : DataResult.error(() -> "Not a valid resource location: " + location);
	}

	public String method_12836() {
		return this.namespace;
	}

	public String method_12832() {
		return this.path;
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2960 other && this.namespace.equals(other.namespace) && this.path.equals(other.path);
	}

	@Override
	public int hashCode() {
		return 31 * this.namespace.hashCode() + this.path.hashCode();
	}
}
