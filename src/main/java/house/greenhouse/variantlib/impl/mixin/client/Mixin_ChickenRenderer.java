/*
 * Replaces the chicken renderer's getTextureLocation result with the texture of the chicken client
 * variant tied to the render state. It keeps the vanilla location at each step where that data is
 * missing.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;

import net.minecraft.class_10009;
import net.minecraft.class_10726;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_882;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_882.class)
public class Mixin_ChickenRenderer {
	@ModifyReturnValue(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/ChickenRenderState;)Lnet/minecraft/resources/ResourceLocation;", at = @At("RETURN"))
	private class_2960 variantlib$modifyChickenVariantTexture(class_2960 original, @Local(argsOnly = true) class_10009 state) {
		// The variant is read from the render state under registry key field_56596; a null result,
		// or one for which method_40227 is false, leaves the vanilla texture.
		final class_6880<?> variant = VariantLibClientAPI.getVariantFromRenderState(class_7924.field_56596, state);
		if (variant == null || !variant.method_40227()) {
			return original;
		}

		final ClientVariant<ChickenVariantModel> clientVariant = VariantLibClientAPI.getClientVariant(VariantLibClientVariantTypes.CHICKEN, state);
		if (clientVariant != null) {
			// A client variant may carry no asset, and then the original location is kept.
			final class_10726 texture = clientVariant.modelAndTexture().asset();
			if (texture != null) {
				return texture.comp_3627();
			}
		}
		return original;
	}
}
