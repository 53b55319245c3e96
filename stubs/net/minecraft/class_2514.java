// Stand-in for Minecraft's NumericTag (class_2514), written for this project's build.
package net.minecraft;

/**
 * A number tag of any width (byte, short, int, long, float or double); the value keeps its Java type.
 */
public record class_2514(Number value) implements class_2520 {
	@Override
	public class_2520 method_10707() {
		return this;
	}
}
