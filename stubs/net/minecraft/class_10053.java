// Stand-in for Minecraft's PigRenderState (class_10053), written for this project's build.
package net.minecraft;

public class class_10053 extends class_10042 {
	public class_10586 variant;
}
