/*
 * Applied to both class_1472 and class_1463, this intercepts get at its head. When the mob has a
 * variant holder and the requested component type is its variant's component type, the answer
 * comes from createGlobalVariant; other requests fall through.
 */
package house.greenhouse.variantlib.impl.mixin;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;

import net.minecraft.class_1308;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_9331;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Answers the library's sheep and rabbit variant components from the holder, as Mixin_MushroomCow
 * does for the mooshroom. Without a holder the original get runs.
 */
@Mixin({class_1472.class, class_1463.class})
public class Mixin_SheepAndRabbit {
	@Inject(method = "get", at = @At("HEAD"), cancellable = true)
	private <T> void variantlib$getVariantComponent(class_9331<? extends T> componentType, CallbackInfoReturnable<T> cir) {
		VariantHolder<?, ?> variantHolder = VariantLibAPI.getVariantRaw((class_1308) (Object) this);
		if (variantHolder == null) return;
		GlobalVariant variant = variantHolder.createGlobalVariant();
		// Types are compared by identity; on a match the variant is mapped to its component value
		// and the original get is cancelled.
		if (componentType == variant.type().getComponentType()) cir.setReturnValue((T) variant.type().mapToComponent(variant.variant()));
	}
}
