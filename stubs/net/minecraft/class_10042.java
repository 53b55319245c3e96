// Stand-in for Minecraft's LivingEntityRenderState (class_10042), written for this project's build.
package net.minecraft;

public class class_10042 extends class_10017 {
	// isBaby
	public boolean field_53457;
	// customName
	public class_2561 field_53464;
}
