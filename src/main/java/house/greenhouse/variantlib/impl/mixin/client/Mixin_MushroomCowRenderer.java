/*
 * Replaces the mooshroom renderer's getTextureLocation result with the texture from the
 * model-and-texture pair resolved for the render state. This happens only while the mooshroom
 * variant registry is enabled.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;

import net.minecraft.class_10047;
import net.minecraft.class_10693;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_926;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_926.class)
public class Mixin_MushroomCowRenderer {
	@ModifyReturnValue(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/MushroomCowRenderState;)Lnet/minecraft/resources/ResourceLocation;", at = @At("RETURN"))
	private class_2960 variantlib$modifyMooshroomVariantTexture(class_2960 original, @Local(argsOnly = true) class_10047 state) {
		if (VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) {
			final class_6880<MooshroomVariant> variant = VariantLibClientAPI.getVariantFromRenderState(VariantLibRegistries.MOOSHROOM_VARIANT, state);
			// A null variant, or one for which method_40227 is false, leaves the vanilla texture.
			if (variant == null || !variant.method_40227()) {
				return original;
			}

			// Unlike the cow renderer, this resolves the pair through getModelAndTexture rather
			// than a client variant's asset, typed with the cow variant model;
			// comp_3573().comp_3627() supplies the returned location.
			final class_10693<CowVariantModel> modelAndTexture = VariantLibClientAPI.getModelAndTexture(VariantLibClientVariantTypes.MOOSHROOM, state);
			if (modelAndTexture != null) {
				return modelAndTexture.comp_3573().comp_3627();
			}
			// A null pair falls back to the vanilla location.
			return original;
		}
		return original;
	}
}
