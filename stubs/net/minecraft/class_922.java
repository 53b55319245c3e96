// Stand-in for Minecraft's LivingEntityRenderer (class_922), written for this project's build.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Also stands in for the EntityRenderer base: builds a render state from an entity, then draws the
 * model with the state's texture, and then its layers.
 */
public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> implements class_3883<S, M> {
	// model
	protected M field_4737;
	protected final List<class_3887<S, M>> layers = new ArrayList<>();

	protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
		this.field_4737 = model;
	}

	public abstract S createRenderState();

	public final S createRenderState(T entity, float partialTick) {
		S state = this.createRenderState();
		this.extractRenderState(entity, state, partialTick);
		return state;
	}

	public void extractRenderState(T entity, S state, float partialTick) {
		state.field_53457 = entity.method_6109();
		state.field_53464 = entity.method_5797();
		state.isInvisible = entity.method_5767();
	}

	public abstract class_2960 getTextureLocation(S state);

	public void render(S state, class_4587 poseStack, class_4597 bufferSource, int light) {
		this.field_4737.method_2819(state);
		this.field_4737.method_62100(poseStack, bufferSource.getBuffer(class_1921.method_23578(this.getTextureLocation(state))), light, 0, -1);
		for (class_3887<S, M> layer : this.layers) {
			layer.render(poseStack, bufferSource, light, state, 0, 0);
		}
	}
}
