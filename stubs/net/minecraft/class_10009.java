// Stand-in for Minecraft's ChickenRenderState (class_10009), written for this project's build.
package net.minecraft;

public class class_10009 extends class_10042 {
	public class_10756 variant;
}
