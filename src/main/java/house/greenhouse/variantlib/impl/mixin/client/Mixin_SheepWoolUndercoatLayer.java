/*
 * Gives the sheep wool undercoat layer the model and texture of the sheep's variant by rewriting
 * the model and texture arguments of its coloredCutoutModelCopyLayerRender call. The constructor
 * hook stores the model set, which the render hook later passes to createModel. Built models are
 * cached per variant model in separate adult and baby maps. Unlike the wool layer, the model is
 * taken from the variant's main model-and-texture pair, while the texture comes from the undercoat
 * entries.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.client.variant.sheep.SheepClientVariant;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepVariantModel;
import house.greenhouse.variantlib.api.variant.model.VariantModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10063;
import net.minecraft.class_10693;
import net.minecraft.class_10726;
import net.minecraft.class_10830;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_5599;
import net.minecraft.class_583;
import net.minecraft.class_601;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_10830.class)
public class Mixin_SheepWoolUndercoatLayer {
	/**
	 * Captured at construction for lazy model creation during render.
	 */
	@Unique
	private class_5599 variantlib$storedModelSet;

	/**
	 * Adult models keyed by variant model; an empty Optional remembers that createModel returned
	 * null, so creation is not retried for that key.
	 */
	@Unique
	private final Map<VariantModel, Optional<class_583<? super class_10063>>> variantlib$models = new HashMap<>();

	/**
	 * Baby counterpart, used when state.field_53457 is set.
	 */
	@Unique
	private final Map<VariantModel, Optional<class_583<? super class_10063>>> variantlib$babyModels = new HashMap<>();

	@Inject(method = "<init>", at = @At("TAIL"))
	private void variantlib$storeModelSet(class_3883<class_10063, class_601> renderer, class_5599 modelSet, CallbackInfo ci) {
		this.variantlib$storedModelSet = modelSet;
	}

	@ModifyArgs(method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/renderer/entity/state/SheepRenderState;FF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/entity/layers/SheepWoolUndercoatLayer;coloredCutoutModelCopyLayerRender(Lnet/minecraft/client/model/EntityModel;Lnet/minecraft/resources/ResourceLocation;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;I)V"))
	private void variantlib$modifySheepWoolUndercoat(Args args, @Local(argsOnly = true) class_10063 state) {
		if (!VariantLibAPI.isEnabled(VariantLibRegistries.SHEEP_VARIANT)) return;
		class_6880<SheepVariant> variant = VariantLibClientAPI.getVariantFromRenderState(VariantLibRegistries.SHEEP_VARIANT, state);
		if (variant == null || !variant.method_40227()) return;
		class_10693<SheepVariantModel> modelAndTexture = VariantLibClientAPI.getModelAndTexture(VariantLibClientVariantTypes.SHEEP, state);
		// Without a model-and-texture pair both arguments stay vanilla, even if a client undercoat
		// asset exists.
		if (modelAndTexture == null) return;
		SheepVariantModel variantModel = modelAndTexture.comp_3572();
		// Builds the model only the first time a variant model is seen for this age group; &&
		// binds tighter than ||, so each side checks its own map.
		if (state.field_53457 && !this.variantlib$babyModels.containsKey(variantModel) || !state.field_53457 && !this.variantlib$models.containsKey(variantModel)) {
			class_583<? super class_10063> model = VariantLibClientAPI.createModel(variantModel, VariantLibRegistries.SHEEP_VARIANT, this.variantlib$storedModelSet, state.field_53457);
			if (state.field_53457) this.variantlib$babyModels.put(variantModel, model == null ? Optional.empty() : Optional.of(model));
			else this.variantlib$models.put(variantModel, model == null ? Optional.empty() : Optional.of(model));
		}
		var newModel = state.field_53457 ? this.variantlib$babyModels.get(variantModel) : this.variantlib$models.get(variantModel);
		// If the cached entry is empty, argument 0 keeps the vanilla model while the texture below
		// is still swapped.
		newModel.ifPresent(entityModel -> args.set(0, entityModel));

		// The default is the variant's undercoatTexture. A non-null undercoat asset on the client
		// variant overrides it.
		class_2960 texturePath = variant.comp_349().undercoatTexture().comp_3627();
		SheepClientVariant clientVariant = VariantLibClientAPI.getClientVariant(VariantLibClientVariantTypes.SHEEP, state);
		if (clientVariant != null) {
			class_10726 asset = clientVariant.undercoatTexture();
			if (asset != null) texturePath = asset.comp_3627();
		}
		// Argument 1 is the texture location in the coloredCutoutModelCopyLayerRender signature.
		args.set(1, texturePath);
	}
}
