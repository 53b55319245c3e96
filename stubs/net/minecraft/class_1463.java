// Stand-in for Minecraft's Rabbit (class_1463), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1463 extends class_1429 {
	private class_7990 variant = class_7990.field_41561;

	public class_1463(class_1299<? extends class_1463> type, class_1937 level) {
		super(type, level);
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return super.get(type);
	}

	// getVariant
	public class_7990 method_47855() {
		return this.variant;
	}

	private void setVariant(class_7990 variant) {
		this.variant = variant;
	}

	// Rabbit.Variant
	public enum class_7990 {
		field_41561, // BROWN
		field_41562, // WHITE
		field_41563, // BLACK
		field_41564, // WHITE_SPLOTCHED
		field_41565, // GOLD
		field_41566, // SALT
		field_41567 // EVIL
	}
}
