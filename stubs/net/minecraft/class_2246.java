// Stand-in for Minecraft's Blocks (class_2246), written for this project's build.
package net.minecraft;

public class class_2246 {
	public static final class_2248 RED_MUSHROOM = register("red_mushroom");
	public static final class_2248 BROWN_MUSHROOM = register("brown_mushroom");

	private static class_2248 register(String id) {
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), new class_2248());
	}
}
