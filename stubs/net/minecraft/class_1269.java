// Stand-in for Minecraft's InteractionResult (class_1269), written for this project's build.
package net.minecraft;

public final class class_1269 {
	public static final class_1269 field_52422 = new class_1269("SUCCESS");
	public static final class_1269 field_5811 = new class_1269("PASS");

	private final String name;

	private class_1269(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
