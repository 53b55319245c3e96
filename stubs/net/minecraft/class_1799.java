// Stand-in for Minecraft's ItemStack (class_1799), written for this project's build.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class class_1799 implements class_9473 {
	public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

	private final class_1792 item;
	private final int count;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	// getItem: an empty stack holds air.
	public class_1792 method_7909() {
		return this.method_7960() ? class_1802.AIR : this.item;
	}

	// getCount
	public int method_7947() {
		return this.method_7960() ? 0 : this.count;
	}

	// isEmpty
	public boolean method_7960() {
		return this.item == class_1802.AIR || this.count <= 0;
	}

	// copyWithCount
	public class_1799 method_46651(int count) {
		if (this.method_7960()) return field_8037;
		class_1799 copy = new class_1799(this.item, count);
		copy.components.putAll(this.components);
		return copy;
	}

	// is: whether the item is in the tag.
	public boolean method_31573(class_6862<class_1792> tag) {
		return class_7923.field_41178.getOrCreateTag(tag).method_40241(class_7923.field_41178.method_47983(this.method_7909()));
	}

	@Nullable
	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(class_9331<? extends T> type) {
		// Only components set on this stack are found here, whereas the real ItemStack.get also
		// falls back to the item's default components.
		return (T) this.components.get(type);
	}

	// set
	public <T> void method_57379(class_9331<T> type, T value) {
		this.components.put(type, value);
	}

	@Override
	public String toString() {
		return this.method_7947() + " " + this.method_7909();
	}
}
