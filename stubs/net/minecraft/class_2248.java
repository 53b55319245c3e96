// Stand-in for Minecraft's Block (class_2248), written for this project's build.
package net.minecraft;

public class class_2248 {
	private final class_2680 defaultState = new class_2680(this);

	// defaultBlockState
	public class_2680 method_9564() {
		return this.defaultState;
	}

	@Override
	public String toString() {
		return "Block{" + class_7923.field_41175.method_10221(this) + "}";
	}
}
