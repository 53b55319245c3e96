// Stand-in for Minecraft's RenderType (class_1921), written for this project's build.
package net.minecraft;

/**
 * A render type is its kind and the texture it binds (null for the block atlas).
 */
public record class_1921(String name, class_2960 texture) {
	// outline
	public static class_1921 method_23287(class_2960 texture) {
		return new class_1921("outline", texture);
	}

	// entityCutoutNoCull
	public static class_1921 method_23578(class_2960 texture) {
		return new class_1921("entity_cutout_no_cull", texture);
	}

	// cutout
	public static class_1921 method_23581() {
		return new class_1921("cutout", null);
	}
}
