// Stand-in for Minecraft's PathfinderMob (class_1314), written for this project's build.
package net.minecraft;

public abstract class class_1314 extends class_1308 {
	protected class_1314(class_1299<? extends class_1314> type, class_1937 level) {
		super(type, level);
	}
}
