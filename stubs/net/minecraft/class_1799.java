// Stand-in for Minecraft's ItemStack (class_1799), written for this project's build.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

	private final class_1792 item;
	private final int count;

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
		return this.method_7960() ? field_8037 : new class_1799(this.item, count);
	}

	@Override
	public String toString() {
		return this.method_7947() + " " + this.method_7909();
	}
}
