// Stand-in for Minecraft's EntityRenderState (class_10017), written for this project's build.
package net.minecraft;

public class class_10017 {
	// Left false by extraction here; tests set them to take the invisible paths.
	public boolean isInvisible;
	public boolean appearsGlowing;
}
