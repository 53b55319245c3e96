// Stand-in for Minecraft's RabbitRenderState (class_10059), written for this project's build.
package net.minecraft;

public class class_10059 extends class_10042 {
	public class_1463.class_7990 variant;
}
