/*
 * Redirects the rabbit renderer's getTextureLocation to the texture of the rabbit variant resolved
 * for the render state. It does nothing while the rabbit variant registry is disabled.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.RabbitVariantModel;

import net.minecraft.class_10059;
import net.minecraft.class_10693;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_939;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_939.class)
public class Mixin_RabbitRenderer {
	@ModifyReturnValue(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/RabbitRenderState;)Lnet/minecraft/resources/ResourceLocation;", at = @At("RETURN"))
	private class_2960 variantlib$modifyRabbitVariantTexture(class_2960 original, @Local(argsOnly = true) class_10059 state) {
		// The enabled check runs first, so a disabled registry never reaches the render-state
		// lookup.
		if (VariantLibAPI.isEnabled(VariantLibRegistries.RABBIT_VARIANT)) {
			final class_6880<RabbitVariant> variant = VariantLibClientAPI.getVariantFromRenderState(VariantLibRegistries.RABBIT_VARIANT, state);
			// A null variant, or one for which method_40227 is false, returns the vanilla texture.
			if (variant == null || !variant.method_40227()) {
				return original;
			}

			// The pair comes from getModelAndTexture for the rabbit client type, and its
			// comp_3573().comp_3627() becomes the texture; a null pair falls back to the original.
			final class_10693<RabbitVariantModel> modelAndTexture = VariantLibClientAPI.getModelAndTexture(VariantLibClientVariantTypes.RABBIT, state);
			if (modelAndTexture != null) {
				return modelAndTexture.comp_3573().comp_3627();
			}
			return original;
		}
		return original;
	}
}
