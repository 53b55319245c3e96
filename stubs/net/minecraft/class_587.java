// Stand-in for Minecraft's PigModel (class_587), written for this project's build.
package net.minecraft;

public class class_587 extends class_583<class_10042> {
	public class_587(class_630 root) {
		super(root);
	}
}
