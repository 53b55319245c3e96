package house.greenhouse.variantlib.impl.mixin;

import com.google.gson.JsonElement;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.impl.util.VariantLibCapturedRegistry;
import house.greenhouse.variantlib.impl.variant.VariantExtensionLoader;

import java.util.Map;

import net.minecraft.class_2385;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5321;
import net.minecraft.class_6903;
import net.minecraft.class_7655;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Captures the registry lookup for Mixin_TagLoader and applies variant extensions to each entry as it is decoded.
 */
@Mixin(class_7655.class)
public class Mixin_RegistryDataLoader {
	@Inject(method = "loadContentsFromManager", at = @At("HEAD"))
	private static void variantlib$captureRegistryInfoLookup(class_3300 manager, class_6903.class_7863 infoLookup, class_2385<?> registry, Codec<?> codec, Map<class_5321<?>, Exception> errors, CallbackInfo ci) {
		VariantLibCapturedRegistry.capturedRegistryInfoLookup = infoLookup;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@WrapOperation(method = "loadContentsFromManager", at = @At(value = "INVOKE", target = "Lnet/minecraft/resources/RegistryDataLoader;loadElementFromResource(Lnet/minecraft/core/WritableRegistry;Lcom/mojang/serialization/Codec;Lnet/minecraft/resources/RegistryOps;Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/server/packs/resources/Resource;)V"))
	private static <E> void variantlib$applyVariantExtensions(class_2385<E> registry, Codec<E> codec, class_6903<JsonElement> ops, class_5321<E> key, class_3298 resource, Operation<Void> original, @Local(argsOnly = true) class_3300 manager) {
		original.call(registry, codec.xmap(entry -> entry instanceof Variant<?> variant ? (E) VariantExtensionLoader.modify(manager, ops, (class_5321) key, variant) : entry, entry -> entry), ops, key, resource);
	}
}
