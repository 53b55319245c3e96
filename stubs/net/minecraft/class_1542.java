// Stand-in for Minecraft's ItemEntity (class_1542), written for this project's build.
package net.minecraft;

public class class_1542 extends class_1297 {
	private final class_1799 item;

	public class_1542(class_1937 level, double x, double y, double z, class_1799 item) {
		super(class_1299.field_6052, level);
		this.item = item;
		this.method_5808(x, y, z, 0.0F, 0.0F);
	}

	// getItem
	public class_1799 method_6983() {
		return this.item;
	}

	// setDefaultPickUpDelay: nothing picks items up in the stand-in.
	public void method_6975() {
	}
}
