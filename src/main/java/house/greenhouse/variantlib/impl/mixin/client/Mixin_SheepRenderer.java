/*
 * Replaces the sheep body texture that the renderer's getTextureLocation returns for the render
 * state being drawn with one chosen by the variant library. The hook runs on the returned value
 * and hands back the vanilla location unless all of these hold: sheep variants are enabled, a
 * variant holder is found for the state, that holder passes method_40227, and a model-and-texture
 * pair is available; only then is that pair's texture location returned.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepVariantModel;

import net.minecraft.class_10063;
import net.minecraft.class_10693;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_941;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_941.class)
public class Mixin_SheepRenderer {
	@ModifyReturnValue(method = "getTextureLocation(Lnet/minecraft/client/renderer/entity/state/SheepRenderState;)Lnet/minecraft/resources/ResourceLocation;", at = @At("RETURN"))
	private class_2960 variantlib$modifySheepVariantTexture(class_2960 original, @Local(argsOnly = true) class_10063 state) {
		if (!VariantLibAPI.isEnabled(VariantLibRegistries.SHEEP_VARIANT)) return original;

		class_6880<SheepVariant> variant = VariantLibClientAPI.getVariantFromRenderState(VariantLibRegistries.SHEEP_VARIANT, state);
		if (variant != null && variant.method_40227()) {
			class_10693<SheepVariantModel> modelAndTexture = VariantLibClientAPI.getModelAndTexture(VariantLibClientVariantTypes.SHEEP, state);
			// The texture comes from the pair's asset via comp_3573().comp_3627(); a null pair
			// leaves the vanilla texture in place.
			if (modelAndTexture != null) return modelAndTexture.comp_3573().comp_3627();
		}

		return original;
	}
}
