// Stand-in for Minecraft's ServerPlayer (class_3222), written for this project's build.
package net.minecraft;

public class class_3222 extends class_1657 {
	public class_3222(class_3218 level) {
		super(class_1299.field_6097, level);
	}
}
