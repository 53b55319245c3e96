// Stand-in for Minecraft's CowModel (class_560), written for this project's build.
package net.minecraft;

public class class_560 extends class_583<class_10042> {
	public class_560(class_630 root) {
		super(root);
	}
}
