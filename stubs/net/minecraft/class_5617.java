// Stand-in for Minecraft's EntityRendererProvider (class_5617), written for this project's build.
package net.minecraft;

public interface class_5617 {
	// Context: what renderers are built with.
	class class_5618 {
		private final class_5599 modelSet;

		public class_5618(class_5599 modelSet) {
			this.modelSet = modelSet;
		}

		// getModelSet
		public class_5599 method_32170() {
			return this.modelSet;
		}
	}
}
