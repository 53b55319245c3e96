// Stand-in for Minecraft's ChickenModel (class_558), written for this project's build.
package net.minecraft;

public class class_558 extends class_583<class_10009> {
	public class_558(class_630 root) {
		super(root);
	}
}
