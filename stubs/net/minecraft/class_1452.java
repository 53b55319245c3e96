// Stand-in for Minecraft's Pig (class_1452), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1452 extends class_1429 {
	private class_6880<class_10586> variant;

	public class_1452(class_1299<? extends class_1452> type, class_1937 level) {
		super(type, level);
	}

	// getVariant
	public class_6880<class_10586> method_66299() {
		if (this.variant == null) this.variant = this.defaultVariant(class_7924.field_55883);
		return this.variant;
	}

	private void setVariant(class_6880<class_10586> variant) {
		this.variant = variant;
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return type == class_9334.field_55880 ? method_66651(type, this.method_66299()) : super.get(type);
	}
}
