// Stand-in for Minecraft's RabbitRenderer (class_939), written for this project's build.
package net.minecraft;

public class class_939 extends class_922<class_1463, class_10059, class_583<class_10059>> {
	public class_939(class_5617.class_5618 context) {
		super(context, new class_583<>(context.method_32170().method_32072(class_5602.RABBIT)) {}, 0.3F);
	}

	@Override
	public class_10059 createRenderState() {
		return new class_10059();
	}

	@Override
	public void extractRenderState(class_1463 entity, class_10059 state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.variant = entity.method_47855();
	}

	// One texture per vanilla variant.
	@Override
	public class_2960 getTextureLocation(class_10059 state) {
		// Vanilla first checks for a rabbit named Toast and gives its texture; no such check here.
		return class_2960.method_60656("textures/entity/rabbit/" + switch (state.variant) {
			case field_41561 -> "brown";
			case field_41562 -> "white";
			case field_41563 -> "black";
			case field_41564 -> "white_splotched";
			case field_41565 -> "gold";
			case field_41566 -> "salt";
			case field_41567 -> "caerbannog";
		} + ".png");
	}
}
