// Stand-in for Minecraft's EntityModelSet (class_5599), written for this project's build.
package net.minecraft;

public class class_5599 {
	// bakeLayer
	public class_630 method_32072(class_5601 layer) {
		return new class_630(layer);
	}
}
