// Stand-in for Minecraft's WritableRegistry (class_2385), written for this project's build.
package net.minecraft;

public abstract class class_2385<T> extends class_2378<T> {
	protected class_2385(class_5321<? extends class_2378<T>> key) {
		super(key);
	}

	// register
	public class_6880.class_6883<T> method_10272(class_5321<T> key, T value, class_9248 info) {
		return this.register(key, value);
	}
}
