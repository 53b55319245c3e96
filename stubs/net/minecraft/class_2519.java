// Stand-in for Minecraft's StringTag (class_2519), written for this project's build.
package net.minecraft;

public record class_2519(String value) implements class_2520 {
	@Override
	public class_2520 method_10707() {
		return this;
	}
}
