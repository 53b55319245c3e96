// Stand-in for Minecraft's EntityDataAccessor (class_3169), written for this project's build.
package net.minecraft;

public class class_3169 {
	private final class_1297 field_13801;

	public class_3169(class_1297 entity) {
		this.field_13801 = entity;
	}

	// getData: the entity's saved data, which a merge starts from.
	public class_2487 method_13881() {
		return this.field_13801.method_5647(new class_2487());
	}

	// Applies a merged data tag to the entity.
	public void setData(class_2487 tag) {
		this.field_13801.method_5651(tag);
	}
}
