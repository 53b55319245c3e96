// Stand-in for Minecraft's Chicken (class_1428), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1428 extends class_1429 {
	private class_6880<class_10756> variant;

	public class_1428(class_1299<? extends class_1428> type, class_1937 level) {
		super(type, level);
	}

	// getVariant
	public class_6880<class_10756> method_67522() {
		if (this.variant == null) this.variant = this.defaultVariant(class_7924.field_56596);
		return this.variant;
	}

	// setVariant
	public void method_67521(class_6880<class_10756> variant) {
		this.variant = variant;
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return type == class_9334.field_56595 ? method_66651(type, new class_9791<>(this.method_67522())) : super.get(type);
	}
}
