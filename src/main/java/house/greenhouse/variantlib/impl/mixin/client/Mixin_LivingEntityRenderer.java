/*
 * Lets a living entity's variant replace the renderer's model for a single render call.
 * extractRenderState stores the mob's variant on the render state. At the head of render, the
 * variant's model key is resolved, and one model per key is built and cached, with baby and adult
 * models kept apart. The model is swapped into field_4737 when its class is the renderer model's
 * class or a subclass; otherwise it is held in variantlib$nonExtendedBaseModel, which the
 * setupAnim and renderToBuffer wrappers draw instead. The tail of render restores the saved model
 * and clears both fields.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.model.VariantModel;
import house.greenhouse.variantlib.impl.client.VariantLibClientRegistryImpl;
import house.greenhouse.variantlib.impl.client.duck.Duck_VariantHolderRenderState;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_10693;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public class Mixin_LivingEntityRenderer<T extends class_1309, S extends class_10042, M extends class_583<? super S>> {
	@Shadow
	protected M field_4737;

	/**
	 * The renderer's own model, saved while a variant model is active; null when nothing was saved
	 * this render, which tells resetModel not to restore.
	 */
	@Unique
	private M variantlib$capturedModel;
	/**
	 * Set in the constructor; its method_32170 is passed to createModel, so variant models can
	 * only be built after construction.
	 */
	@Unique
	private class_5617.class_5618 variantlib$storedContext;
	/**
	 * Adult models per model key; an empty Optional records that createModel returned null, so
	 * that key is not rebuilt on every frame.
	 */
	@Unique
	private final Map<VariantModel, Optional<class_583<? super S>>> variantlib$models = new HashMap<>();
	/**
	 * The same cache for states where field_53457 is true, kept apart because createModel receives
	 * that flag.
	 */
	@Unique
	private final Map<VariantModel, Optional<class_583<? super S>>> variantlib$babyModels = new HashMap<>();

	// Variant model that isn't a subclass of the renderer's model, so it is drawn in place of it instead of being swapped in.
	@Unique
	private class_583<? super S> variantlib$nonExtendedBaseModel;

	@Inject(method = "<init>", at = @At("TAIL"))
	private void variantlib$storeProviderContext(class_5617.class_5618 context, M model, float shadowRadius, CallbackInfo ci) {
		variantlib$storedContext = context;
	}

	@Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
	private void variantlib$captureRenderStateVariant(T entity, S state, float partialTicks, CallbackInfo ci) {
		// Only class_1308 entities get a variant. The slot is cleared first, so a mob without a
		// variant holder leaves it null rather than keeping a value stored earlier.
		if (state instanceof Duck_VariantHolderRenderState variantState && entity instanceof class_1308 mob) {
			variantState.variantlib$setVariant(null);
			final VariantHolder<?, ? extends Variant<?>> raw = VariantLibAPI.getVariantRaw(mob);
			if (raw != null) {
				variantState.variantlib$setVariant(raw.getVariant());
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Inject(method = "render(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"))
	private void variantlib$modifyVariantModel(S state, class_4587 poseStack, class_4597 buffer, int light, CallbackInfo ci) {
		if (state instanceof Duck_VariantHolderRenderState variantState && variantState.variantlib$getVariant() != null) {
			// The variant's built-in model and texture is the default, and a client variant
			// registered for this state overrides it.
			class_10693<? extends VariantModel> builtInModelAndTexture = VariantLibClientAPI.getModelAndTextureRaw(variantState.variantlib$getVariant());

			final ClientVariant<VariantModel> clientVariant = VariantLibClientRegistryImpl.getClientVariantRaw(state);
			if (clientVariant != null) {
				builtInModelAndTexture = VariantLibClientAPI.getClientVariantModelAndTexture(clientVariant);
			}

			// Having no model from either source fails the render, with a message built from the
			// variant's resource key.
			if (builtInModelAndTexture == null) {
				throw new NullPointerException("Variant from registry '%s' does not have an associated model. If the responsible developer is not implementing Variant Lib's CustomVariant interface within their variant, they probably should.".formatted(variantState.variantlib$getVariant().method_40230().orElseThrow().method_58273().method_29177()));
			}
			// A model is built only on a cache miss for the current age. For example, an adult
			// state with key K absent from variantlib$models creates it once, and later adult
			// renders of K reuse it.
			if ((state.field_53457 && !this.variantlib$babyModels.containsKey(builtInModelAndTexture.comp_3572())) || (!state.field_53457 && !this.variantlib$models.containsKey(builtInModelAndTexture.comp_3572()))) {
				final Optional<? extends class_5321<?>> resourceKey = variantState.variantlib$getVariant().method_40230();
				// A variant without a key can't name its registry for createModel, so this render
				// keeps the renderer's own model and caches nothing.
				if (resourceKey.isEmpty()) {
					return;
				}
				final class_583<? super S> model = VariantLibClientAPI.createModel(builtInModelAndTexture.comp_3572(), resourceKey.get().method_58273(), variantlib$storedContext.method_32170(), state.field_53457);
				if (state.field_53457) {
					this.variantlib$babyModels.put(builtInModelAndTexture.comp_3572(), model == null ? Optional.empty() : Optional.of(model));
				} else {
					this.variantlib$models.put(builtInModelAndTexture.comp_3572(), model == null ? Optional.empty() : Optional.of(model));
				}
			}

			if (state.field_53457) {
				this.variantlib$babyModels.get(builtInModelAndTexture.comp_3572()).ifPresent(model -> {
					// The current model is saved in both branches; in the draw-in-place branch
					// field_4737 is left unchanged, so restoring it later is a no-op.
					this.variantlib$capturedModel = this.field_4737;
					// The model is swapped in only when it is an instance of the renderer model's
					// class or a subclass, so code using field_4737 as that type keeps working;
					// any other model is drawn through the wrappers below.
					if (this.field_4737.getClass().isAssignableFrom(model.getClass())) {
						this.field_4737 = (M) model;
					} else {
						this.variantlib$nonExtendedBaseModel = model;
					}
				});
			} else {
				// The adult path mirrors the baby path above, using the adult cache.
				this.variantlib$models.get(builtInModelAndTexture.comp_3572()).ifPresent(model -> {
					this.variantlib$capturedModel = this.field_4737;
					if (this.field_4737.getClass().isAssignableFrom(model.getClass())) {
						this.field_4737 = (M) model;
					} else {
						this.variantlib$nonExtendedBaseModel = model;
					}
				});
			}
		}
	}

	@SuppressWarnings("unchecked")
	@WrapOperation(method = "render(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;setupAnim(Lnet/minecraft/client/renderer/entity/state/EntityRenderState;)V"))
	private void variantlib$swapOutModelSetupAnim(class_583<S> instance, class_10017 renderState, Operation<Void> original) {
		// While a non-extended model is active, animation is set up on that model, the one the
		// renderToBuffer wrapper will draw, instead of on the renderer's model.
		if (this.variantlib$nonExtendedBaseModel == null) {
			original.call(instance, renderState);
		} else {
			this.variantlib$nonExtendedBaseModel.method_2819((S) renderState);
		}
	}

	@WrapOperation(method = "render(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;III)V"))
	private void variantlib$swapOutModelToBuffer(class_583<S> instance, class_4587 poseStack, class_4588 vertexConsumer, int packedLight, int packedOverlay, int color, Operation<Void> original) {
		// Draws the non-extended variant model with the same pose, buffer, light, overlay and
		// colour the renderer would have passed to its own model.
		if (this.variantlib$nonExtendedBaseModel == null) {
			original.call(instance, poseStack, vertexConsumer, packedLight, packedOverlay, color);
		} else {
			this.variantlib$nonExtendedBaseModel.method_62100(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		}
	}

	@Inject(method = "render(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("TAIL"))
	private void variantlib$resetModel(S state, class_4587 poseStack, class_4597 bufferSource, int packedLight, CallbackInfo ci) {
		// Restores the model only when one was saved, then clears both fields so the next render
		// starts without an override, even if its state has no variant.
		if (this.variantlib$capturedModel != null) {
			this.field_4737 = this.variantlib$capturedModel;
		}
		this.variantlib$capturedModel = null;
		this.variantlib$nonExtendedBaseModel = null;
	}
}
