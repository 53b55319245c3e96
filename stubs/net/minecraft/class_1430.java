// Stand-in for Minecraft's AbstractCow (class_1430), written for this project's build.
package net.minecraft;

public abstract class class_1430 extends class_1429 {
	protected class_1430(class_1299<? extends class_1430> type, class_1937 level) {
		super(type, level);
	}
}
