// Stand-in for Minecraft's CowRenderer (class_884), written for this project's build.
package net.minecraft;

public class class_884 extends class_922<class_10730, class_10750, class_560> {
	public class_884(class_5617.class_5618 context) {
		super(context, new class_560(context.method_32170().method_32072(class_5602.COW)), 0.7F);
	}

	@Override
	public class_10750 createRenderState() {
		return new class_10750();
	}

	@Override
	public void extractRenderState(class_10730 entity, class_10750 state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.variant = entity.method_67349().comp_349();
	}

	// The vanilla variant's asset.
	@Override
	public class_2960 getTextureLocation(class_10750 state) {
		// Babies get this adult asset too; vanilla returns the variant's baby texture.
		return state.variant.comp_3632().comp_3573().comp_3627();
	}
}
