// Stand-in for Minecraft's PigRenderer (class_932), written for this project's build.
package net.minecraft;

public class class_932 extends class_922<class_1452, class_10053, class_587> {
	public class_932(class_5617.class_5618 context) {
		super(context, new class_587(context.method_32170().method_32072(class_5602.PIG)), 0.7F);
	}

	@Override
	public class_10053 createRenderState() {
		return new class_10053();
	}

	@Override
	public void extractRenderState(class_1452 entity, class_10053 state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.variant = entity.method_66299().comp_349();
	}

	// The vanilla variant's asset.
	@Override
	public class_2960 getTextureLocation(class_10053 state) {
		// Babies get this adult asset too; vanilla returns the variant's baby texture.
		return state.variant.comp_3562().comp_3573().comp_3627();
	}
}
