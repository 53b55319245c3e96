// Stand-in for Minecraft's MappedRegistry (class_2370), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public class class_2370<T> extends class_2385<T> {
	public class_2370(class_5321<? extends class_2378<T>> key, Lifecycle lifecycle) {
		super(key);
	}
}
