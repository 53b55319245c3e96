// Stand-in for Minecraft's SheepWoolUndercoatLayer (class_10830), written for this project's build.
package net.minecraft;

public class class_10830 extends class_3887<class_10063, class_601> {
	private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/sheep/sheep_wool_undercoat.png");
	private final class_583<class_10063> model;

	/**
	 * The renderer argument is ignored here; Minecraft's layer passes it to its superclass.
	 */
	public class_10830(class_3883<class_10063, class_601> renderer, class_5599 modelSet) {
		this.model = new class_583<>(modelSet.method_32072(class_5602.SHEEP_WOOL_UNDERCOAT)) {};
	}

	@Override
	public void render(class_4587 poseStack, class_4597 bufferSource, int light, class_10063 state, float yRot, float xRot) {
		coloredCutoutModelCopyLayerRender(this.model, TEXTURE, poseStack, bufferSource, light, state, -1);
	}
}
