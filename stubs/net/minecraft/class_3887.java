// Stand-in for Minecraft's RenderLayer (class_3887), written for this project's build.
package net.minecraft;

public abstract class class_3887<S extends class_10017, M extends class_583<? super S>> {
	protected static <S extends class_10042> void coloredCutoutModelCopyLayerRender(class_583<S> model, class_2960 texture, class_4587 poseStack, class_4597 bufferSource, int light, S state, int color) {
		// Fixed overlay 0; RenderLayer derives it from the state.
		model.method_62100(poseStack, bufferSource.getBuffer(class_1921.method_23578(texture)), light, 0, color);
	}

	public abstract void render(class_4587 poseStack, class_4597 bufferSource, int light, S state, float yRot, float xRot);
}
