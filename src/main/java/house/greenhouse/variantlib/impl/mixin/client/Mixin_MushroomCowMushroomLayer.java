/*
 * Replaces the block state that the mooshroom mushroom layer draws. It captures the value just
 * after render reads it from the vanilla mushroom cow variant, and substitutes the block chosen by
 * the mooshroom variant while that registry is enabled.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.client.variant.mooshroom.MooshroomClientVariant;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;

import net.minecraft.class_10047;
import net.minecraft.class_2680;
import net.minecraft.class_6880;
import net.minecraft.class_991;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_991.class)
public class Mixin_MushroomCowMushroomLayer {
	@ModifyVariable(method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/renderer/entity/state/MushroomCowRenderState;FF)V", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/world/entity/animal/MushroomCow$Variant;getBlockState()Lnet/minecraft/world/level/block/state/BlockState;"))
	private class_2680 variantlib$modifyVariantBlockState(class_2680 original, @Local(argsOnly = true) class_10047 state) {
		// While the mooshroom variant registry is disabled, the vanilla block state is used
		// untouched.
		if (VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) {
			final class_6880<MooshroomVariant> variant = VariantLibClientAPI.getVariantFromRenderState(VariantLibRegistries.MOOSHROOM_VARIANT, state);
			// A null variant, or one for which method_40227 is false, keeps the vanilla block.
			if (variant == null || !variant.method_40227()) {
				return original;
			}
			final MooshroomClientVariant clientVariant = VariantLibClientAPI.getClientVariant(VariantLibClientVariantTypes.MOOSHROOM, state);
			// A client variant's non-null block takes precedence; otherwise the block from the
			// variant's comp_349 value is used.
			if (clientVariant != null && clientVariant.block() != null) {
				return clientVariant.block();
			}
			return variant.comp_349().block();
		}
		return original;
	}
}
