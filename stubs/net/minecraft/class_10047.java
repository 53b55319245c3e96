// Stand-in for Minecraft's MushroomCowRenderState (class_10047), written for this project's build.
package net.minecraft;

public class class_10047 extends class_10042 {
	public class_1438.class_4053 variant;
}
