// Stand-in for Minecraft's DataComponents (class_9334), written for this project's build.
package net.minecraft;

public class class_9334 {
	public static final class_9331<class_6880<class_10731>> field_56507 = register("cow/variant", class_9331.<class_6880<class_10731>>method_57873().method_57881(class_6899.method_40400(class_7924.field_56510)));
	public static final class_9331<class_6880<class_10586>> field_55880 = register("pig/variant", class_9331.<class_6880<class_10586>>method_57873().method_57881(class_6899.method_40400(class_7924.field_55883)));
	/**
	 * No persistent codec here, unlike vanilla's chicken variant component, which saves its
	 * holder.
	 */
	public static final class_9331<class_9791<class_10756>> field_56595 = register("chicken/variant", class_9331.method_57873());

	private static <T> class_9331<T> register(String id, class_9331.class_9332<T> builder) {
		return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), builder.method_57880());
	}
}
