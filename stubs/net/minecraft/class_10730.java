// Stand-in for Minecraft's Cow (class_10730), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_10730 extends class_1430 {
	private class_6880<class_10731> variant;

	public class_10730(class_1299<? extends class_10730> type, class_1937 level) {
		super(type, level);
	}

	// getVariant
	public class_6880<class_10731> method_67349() {
		if (this.variant == null) this.variant = this.defaultVariant(class_7924.field_56510);
		return this.variant;
	}

	// setVariant
	public void method_67348(class_6880<class_10731> variant) {
		this.variant = variant;
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return type == class_9334.field_56507 ? method_66651(type, this.method_67349()) : super.get(type);
	}
}
