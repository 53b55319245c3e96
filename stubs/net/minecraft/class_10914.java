// Stand-in for Minecraft's DataComponentMatchers (class_10914), written for this project's build.
package net.minecraft;

public record class_10914(class_9329 exact) {
	public boolean test(class_9473 components) {
		return this.exact.test(components);
	}

	// DataComponentMatchers.Builder
	public static class class_10915 {
		private class_9329 exact = class_9329.EMPTY;

		// builder
		public static class_10915 method_68683() {
			return new class_10915();
		}

		// exact
		public class_10915 method_68684(class_9329 exact) {
			this.exact = exact;
			return this;
		}

		// build
		public class_10914 method_68686() {
			return new class_10914(this.exact);
		}
	}
}
