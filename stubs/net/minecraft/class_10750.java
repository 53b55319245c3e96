// Stand-in for Minecraft's CowRenderState (class_10750), written for this project's build.
package net.minecraft;

public class class_10750 extends class_10042 {
	public class_10731 variant;
}
