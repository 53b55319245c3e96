// Stand-in for Minecraft's MushroomCowRenderer (class_926), written for this project's build.
package net.minecraft;

public class class_926 extends class_922<class_1438, class_10047, class_560> {
	public class_926(class_5617.class_5618 context) {
		// Only an adult model is baked; vanilla also bakes a baby one for calves.
		super(context, new class_560(context.method_32170().method_32072(class_5602.MOOSHROOM)), 0.7F);
		this.layers.add(new class_991());
	}

	@Override
	public class_10047 createRenderState() {
		return new class_10047();
	}

	@Override
	public void extractRenderState(class_1438 entity, class_10047 state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.variant = entity.method_47847();
	}

	// One texture per vanilla variant.
	@Override
	public class_2960 getTextureLocation(class_10047 state) {
		return class_2960.method_60656("textures/entity/cow/" + (state.variant == class_1438.class_4053.field_18110 ? "brown" : "red") + "_mooshroom.png");
	}
}
