/*
 * Swaps the model and texture that the sheep wool layer draws for those of the sheep's variant, at
 * two points inside render. The constructor hook saves the model set, and the two render hooks
 * later pass it to createModel the first time they meet a wool model. Both hooks share the adult
 * and baby caches, so a model built by one is reused by the other. One hook redirects the
 * renderToBuffer call to the variant model and to a buffer for the variant texture; the other
 * rewrites the model and texture arguments of coloredCutoutModelCopyLayerRender.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.client.variant.sheep.SheepClientVariant;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepWoolVariantModel;
import house.greenhouse.variantlib.api.variant.model.VariantModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10063;
import net.minecraft.class_10726;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_583;
import net.minecraft.class_601;
import net.minecraft.class_6880;
import net.minecraft.class_994;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_994.class)
public class Mixin_SheepWoolLayer {
	/**
	 * Model set captured at construction and passed to createModel whenever a wool model is built
	 * lazily during render.
	 */
	@Unique
	private class_5599 variantlib$storedModelSet;

	/**
	 * Adult wool models keyed by variant model. An empty Optional records that createModel
	 * returned null, so that key is never built again and drawing falls back to the vanilla model.
	 * Key matching follows VariantModel's equals and hashCode.
	 */
	@Unique
	private final Map<VariantModel, Optional<class_583<? super class_10063>>> variantlib$models = new HashMap<>();

	/**
	 * Same cache for baby sheep, kept apart because createModel is called with the baby flag taken
	 * from state.field_53457.
	 */
	@Unique
	private final Map<VariantModel, Optional<class_583<? super class_10063>>> variantlib$babyModels = new HashMap<>();

	/**
	 * Runs at TAIL so the value is stored after the constructor body has completed.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void variantlib$storeModelSet(class_3883<class_10063, class_601> renderer, class_5599 modelSet, CallbackInfo ci) {
		this.variantlib$storedModelSet = modelSet;
	}

	/**
	 * The sheep render state and buffer source are captured from render's own arguments so that a
	 * different vertex consumer can be fetched for the variant texture.
	 */
	@WrapOperation(method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/renderer/entity/state/SheepRenderState;FF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;III)V"))
	private void variantlib$modifySheepWoolWhenInvisible(class_583<class_10063> instance, class_4587 poseStack, class_4588 vertexConsumer, int packedLight, int packedOverlay, int packedColor, Operation<Void> original, @Local(argsOnly = true) class_4597 bufferSource, @Local(argsOnly = true) class_10063 state) {
		// With sheep variants disabled the call passes through untouched.
		if (!VariantLibAPI.isEnabled(VariantLibRegistries.SHEEP_VARIANT)) {
			original.call(instance, poseStack, vertexConsumer, packedLight, packedOverlay, packedColor);
			return;
		}

		class_6880<SheepVariant> variant = VariantLibClientAPI.getVariantFromRenderState(VariantLibRegistries.SHEEP_VARIANT, state);
		// A missing holder, or one failing method_40227, also keeps the vanilla model and vertex
		// consumer.
		if (variant == null || !variant.method_40227()) {
			original.call(instance, poseStack, vertexConsumer, packedLight, packedOverlay, packedColor);
			return;
		}

		// The default wool model comes from the variant's own woolModelAndTexture; a client
		// variant with a non-null wool model overrides it.
		SheepWoolVariantModel woolVariantModel = variant.comp_349().woolModelAndTexture().comp_3572();
		SheepClientVariant clientVariant = VariantLibClientAPI.getClientVariant(VariantLibClientVariantTypes.SHEEP, state);
		if (clientVariant != null && clientVariant.woolModelAndTexture().model() != null) woolVariantModel = clientVariant.woolModelAndTexture().model();
		// && binds tighter than ||, so this reads as (baby and absent from the baby map) or (adult
		// and absent from the adult map). For example, the first adult sheep with wool model M
		// builds and stores M's model; later frames skip creation and reuse that entry.
		if (state.field_53457 && !this.variantlib$babyModels.containsKey(woolVariantModel) || !state.field_53457 && !this.variantlib$models.containsKey(woolVariantModel)) {
			class_583<? super class_10063> model = VariantLibClientAPI.createModel(woolVariantModel, VariantLibRegistries.SHEEP_VARIANT, this.variantlib$storedModelSet, state.field_53457);
			if (state.field_53457) this.variantlib$babyModels.put(woolVariantModel, model == null ? Optional.empty() : Optional.of(model));
			else this.variantlib$models.put(woolVariantModel, model == null ? Optional.empty() : Optional.of(model));
		}
		// The block above guarantees an entry for this key, so newModel is a non-null Optional.
		var newModel = state.field_53457 ? this.variantlib$babyModels.get(woolVariantModel) : this.variantlib$models.get(woolVariantModel);

		// The texture follows the same order: the variant's wool texture unless the client variant
		// supplies a non-null asset.
		class_2960 texturePath = variant.comp_349().woolModelAndTexture().comp_3573().comp_3627();
		if (clientVariant != null) {
			class_10726 asset = clientVariant.woolModelAndTexture().asset();
			if (asset != null) texturePath = asset.comp_3627();
		}

		// An empty cache entry falls back to the original model instance. The incoming vertex
		// consumer is ignored and replaced by one from the buffer source for the render type that
		// class_1921.method_23287 builds from texturePath, so the drawing uses the chosen texture.
		original.call(newModel.orElse(instance), poseStack, bufferSource.getBuffer(class_1921.method_23287(texturePath)), packedLight, packedOverlay, packedColor);
	}

	/**
	 * Rewrites argument 0 (the model) and argument 1 (the texture location) of
	 * coloredCutoutModelCopyLayerRender, using the same selection and caching as the wrapper
	 * above.
	 */
	@ModifyArgs(method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/renderer/entity/state/SheepRenderState;FF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/entity/layers/SheepWoolLayer;coloredCutoutModelCopyLayerRender(Lnet/minecraft/client/model/EntityModel;Lnet/minecraft/resources/ResourceLocation;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;I)V"))
	private void variantlib$modifySheepWool(Args args, @Local(argsOnly = true) class_10063 state) {
		if (!VariantLibAPI.isEnabled(VariantLibRegistries.SHEEP_VARIANT)) return;

		class_6880<SheepVariant> variant = VariantLibClientAPI.getVariantFromRenderState(VariantLibRegistries.SHEEP_VARIANT, state);
		if (variant == null || !variant.method_40227()) return;

		SheepWoolVariantModel woolVariantModel = variant.comp_349().woolModelAndTexture().comp_3572();
		SheepClientVariant clientVariant = VariantLibClientAPI.getClientVariant(VariantLibClientVariantTypes.SHEEP, state);
		if (clientVariant != null && clientVariant.woolModelAndTexture().model() != null) woolVariantModel = clientVariant.woolModelAndTexture().model();

		if (state.field_53457 && !this.variantlib$babyModels.containsKey(woolVariantModel) || !state.field_53457 && !this.variantlib$models.containsKey(woolVariantModel)) {
			class_583<? super class_10063> model = VariantLibClientAPI.createModel(woolVariantModel, VariantLibRegistries.SHEEP_VARIANT, this.variantlib$storedModelSet, state.field_53457);
			if (state.field_53457) this.variantlib$babyModels.put(woolVariantModel, model == null ? Optional.empty() : Optional.of(model));
			else this.variantlib$models.put(woolVariantModel, model == null ? Optional.empty() : Optional.of(model));
		}

		var newModel = state.field_53457 ? this.variantlib$babyModels.get(woolVariantModel) : this.variantlib$models.get(woolVariantModel);
		// With an empty cache entry the vanilla model stays, but the texture below is still
		// replaced.
		newModel.ifPresent(entityModel -> args.set(0, entityModel));

		class_2960 texturePath = variant.comp_349().woolModelAndTexture().comp_3573().comp_3627();
		if (clientVariant != null) {
			class_10726 asset = clientVariant.woolModelAndTexture().asset();
			if (asset != null) texturePath = asset.comp_3627();
		}
		args.set(1, texturePath);
	}
}
