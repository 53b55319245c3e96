// Stand-in for Minecraft's ChickenRenderer (class_882), written for this project's build.
package net.minecraft;

public class class_882 extends class_922<class_1428, class_10009, class_558> {
	public class_882(class_5617.class_5618 context) {
		super(context, new class_558(context.method_32170().method_32072(class_5602.CHICKEN)), 0.3F);
	}

	@Override
	public class_10009 createRenderState() {
		return new class_10009();
	}

	@Override
	public void extractRenderState(class_1428 entity, class_10009 state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.variant = entity.method_67522().comp_349();
	}

	// The vanilla variant's asset.
	@Override
	public class_2960 getTextureLocation(class_10009 state) {
		// Babies get this adult asset too; vanilla returns the variant's baby texture.
		return state.variant.comp_3669().comp_3573().comp_3627();
	}
}
