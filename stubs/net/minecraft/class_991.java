// Stand-in for Minecraft's MushroomCowMushroomLayer (class_991), written for this project's build.
package net.minecraft;

public class class_991 extends class_3887<class_10047, class_560> {
	// Draws the variant's block once (no placing maths); babies carry none.
	@Override
	public void render(class_4587 poseStack, class_4597 bufferSource, int light, class_10047 state, float yRot, float xRot) {
		if (!state.field_53457) {
			class_2680 block = state.variant.getBlockState();
			bufferSource.getBuffer(class_1921.method_23581()).draw(block);
		}
	}
}
