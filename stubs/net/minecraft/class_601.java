// Stand-in for Minecraft's SheepModel (class_601), written for this project's build.
package net.minecraft;

public class class_601 extends class_583<class_10063> {
	public class_601(class_630 root) {
		super(root);
	}
}
