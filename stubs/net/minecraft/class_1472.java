// Stand-in for Minecraft's Sheep (class_1472), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1472 extends class_1429 {
	private class_1767 color = class_1767.WHITE;

	public class_1472(class_1299<? extends class_1472> type, class_1937 level) {
		super(type, level);
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return super.get(type);
	}

	// getColor
	public class_1767 method_6633() {
		return this.color;
	}

	// setColor
	public void method_6631(class_1767 color) {
		this.color = color;
	}
}
