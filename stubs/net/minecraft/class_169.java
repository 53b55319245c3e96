// Stand-in for Minecraft's ContextKey (class_169), written for this project's build.
package net.minecraft;

public final class class_169<T> {
	private final class_2960 name;

	public class_169(class_2960 name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "<parameter " + this.name + ">";
	}
}
