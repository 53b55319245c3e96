// Stand-in for Minecraft's EntityModel (class_583), written for this project's build.
package net.minecraft;

public abstract class class_583<T extends class_10017> {
	public final class_630 root;

	protected class_583(class_630 root) {
		this.root = root;
	}

	// setupAnim: no posing here.
	public void method_2819(T state) {
	}

	// renderToBuffer: hands the whole model to the consumer.
	public final void method_62100(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
		consumer.draw(this);
	}
}
