/*
 * Overrides the pig renderer's getTextureLocation so a pig carrying a variant is drawn with its
 * client variant's texture. The vanilla location is kept whenever the variant, client variant or
 * asset is absent.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;

import net.minecraft.class_10053;
import net.minecraft.class_10726;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_932;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_932.class)
public class Mixin_PigRenderer {
	@ModifyReturnValue(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/PigRenderState;)Lnet/minecraft/resources/ResourceLocation;", at = @At("RETURN"))
	private class_2960 variantlib$modifyPigVariantTexture(class_2960 original, @Local(argsOnly = true) class_10053 state) {
		// The variant comes from the render state under key field_55883; a null one, or one for
		// which method_40227 is false, stops here with the original.
		final class_6880<?> variant = VariantLibClientAPI.getVariantFromRenderState(class_7924.field_55883, state);
		if (variant == null || !variant.method_40227()) {
			return original;
		}
		final ClientVariant<PigVariantModel> clientVariant = VariantLibClientAPI.getClientVariant(VariantLibClientVariantTypes.PIG, state);
		if (clientVariant != null) {
			// Only a non-null asset replaces the texture, and its comp_3627 is the location
			// returned.
			final class_10726 texture = clientVariant.modelAndTexture().asset();
			if (texture != null) {
				return texture.comp_3627();
			}
		}
		return original;
	}
}
