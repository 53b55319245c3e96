// Stand-in for Minecraft's Item (class_1792), written for this project's build.
package net.minecraft;

public class class_1792 {
	@Override
	public String toString() {
		return "Item{" + class_7923.field_41178.method_10221(this) + "}";
	}
}
