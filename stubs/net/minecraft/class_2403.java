// Stand-in for Minecraft's DataGenerator (class_2403), written for this project's build.
package net.minecraft;

public class class_2403 {
	// DataGenerator.PackGenerator: providers of one pack, writing to its output.
	public static class class_7856 {
		private final class_7784 field_40830;

		public class_7856(class_7784 output) {
			this.field_40830 = output;
		}
	}
}
