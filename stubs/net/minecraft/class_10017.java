// Stand-in for Minecraft's EntityRenderState (class_10017), written for this project's build.
package net.minecraft;

public class class_10017 {
	// Copied from the entity by extractRenderState; it parts the sheep wool layer's two draw calls.
	public boolean isInvisible;
}
