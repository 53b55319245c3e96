// Stand-in for Minecraft's SheepWoolLayer (class_994), written for this project's build.
package net.minecraft;

public class class_994 extends class_3887<class_10063, class_601> {
	private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/sheep/sheep_wool.png");
	private final class_583<class_10063> model;

	public class_994(class_3883<class_10063, class_601> renderer, class_5599 modelSet) {
		this.model = new class_583<>(modelSet.method_32072(class_5602.SHEEP_WOOL)) {};
	}

	// Visible: the wool; invisible: the outline only.
	@Override
	public void render(class_4587 poseStack, class_4597 bufferSource, int light, class_10063 state, float yRot, float xRot) {
		// Unlike vanilla: no shear check, no wool color, and the outline ignores glowing.
		if (!state.isInvisible) {
			coloredCutoutModelCopyLayerRender(this.model, TEXTURE, poseStack, bufferSource, light, state, -1);
		} else {
			this.model.method_62100(poseStack, bufferSource.getBuffer(class_1921.method_23287(TEXTURE)), light, 0, 0xFF000000);
		}
	}
}
