// Stand-in for Minecraft's ResourceKey (class_5321), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_5321<T> {
	private static final class_2960 ROOT = class_2960.method_60656("root");

	private final class_2960 registryName;
	private final class_2960 location;

	private class_5321(class_2960 registryName, class_2960 location) {
		this.registryName = registryName;
		this.location = location;
	}

	public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 location) {
		// Makes a new key on each call, where ResourceKey interns keys so equal keys are one
		// object; compare these with equals, not ==.
		return new class_5321<>(registry.location, location);
	}

	public static <T> class_5321<class_2378<T>> method_29180(class_2960 location) {
		return new class_5321<>(ROOT, location);
	}

	public static <T> Codec<class_5321<T>> method_39154(class_5321<? extends class_2378<T>> registry) {
		return class_2960.field_25139.xmap(location -> method_29179(registry, location), class_5321::method_29177);
	}

	public class_2960 method_29177() {
		return this.location;
	}

	public class_5321<class_2378<T>> method_58273() {
		return method_29180(this.registryName);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_5321<?> other && this.registryName.equals(other.registryName) && this.location.equals(other.location);
	}

	@Override
	public int hashCode() {
		return 31 * this.registryName.hashCode() + this.location.hashCode();
	}

	@Override
	public String toString() {
		return "ResourceKey[" + this.registryName + " / " + this.location + "]";
	}
}
