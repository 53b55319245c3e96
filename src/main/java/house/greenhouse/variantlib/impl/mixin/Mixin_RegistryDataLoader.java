/*
 * Hooks RegistryDataLoader's loadContentsFromManager in three places. At its start, the info
 * lookup is stored in a static field. Each loadElementFromResource call gets a decoder that passes
 * decoded variants through VariantExtensionLoader. For registries in
 * VARIANT_LIB_VARIANT_REGISTRIES, the listed files are widened with files found under each
 * namespace alias. The static field is shared and overwritten per registry load, so readers see
 * the most recent registry's lookup.
 */
package house.greenhouse.variantlib.impl.mixin;

import com.google.gson.JsonElement;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.serialization.Decoder;

import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.util.VariantLibCapturedRegistry;
import house.greenhouse.variantlib.impl.variant.VariantExtensionLoader;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2385;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5321;
import net.minecraft.class_6903;
import net.minecraft.class_7654;
import net.minecraft.class_7655;
import net.minecraft.class_9248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Captures the registry lookup for Mixin_TagLoader and applies variant extensions to each entry as
 * it is decoded.
 */
@Mixin(class_7655.class)
public class Mixin_RegistryDataLoader {
	/**
	 * Runs first in every loadContentsFromManager call, before any element is decoded, so the
	 * field already holds this registry's lookup while its entries load.
	 */
	@Inject(method = "loadContentsFromManager", at = @At("HEAD"))
	private static void variantlib$captureRegistryInfoLookup(class_3300 manager, class_6903.class_7863 infoLookup, class_2385<?> registry, Decoder<?> decoder, Map<class_5321<?>, Exception> errors, CallbackInfo ci) {
		VariantLibCapturedRegistry.capturedRegistryInfoLookup = infoLookup;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@WrapOperation(method = "loadContentsFromManager", at = @At(value = "INVOKE", target = "Lnet/minecraft/resources/RegistryDataLoader;loadElementFromResource(Lnet/minecraft/core/WritableRegistry;Lcom/mojang/serialization/Decoder;Lnet/minecraft/resources/RegistryOps;Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/server/packs/resources/Resource;Lnet/minecraft/core/RegistrationInfo;)V"))
	private static <E> void variantlib$applyVariantExtensions(class_2385<E> registry, Decoder<E> decoder, class_6903<JsonElement> ops, class_5321<E> key, class_3298 resource, class_9248 info, Operation<Void> original, @Local(argsOnly = true) class_3300 manager) {
		// Only the decoder is swapped: the original loader still stores the entry. Results that
		// are Variant instances go through VariantExtensionLoader.modify with the same manager,
		// ops and key, and other entries pass unchanged.
		original.call(registry, decoder.map(entry -> entry instanceof Variant<?> variant ? (E) VariantExtensionLoader.modify(manager, ops, (class_5321) key, variant) : entry), ops, key, resource, info);
	}

	// Entries of an aliased variant registry are also read from data/<ns>/<alias>/<registry path>/,
	// where VariantLibDataPackOutputAliaser writes them; a file of the same id under variantlib/
	// takes precedence.
	@ModifyExpressionValue(method = "loadContentsFromManager", at = @At(value = "INVOKE", target = "Lnet/minecraft/resources/FileToIdConverter;listMatchingResources(Lnet/minecraft/server/packs/resources/ResourceManager;)Ljava/util/Map;"))
	private static Map<class_2960, class_3298> variantlib$readAliasedEntries(Map<class_2960, class_3298> files, @Local(argsOnly = true) class_3300 manager, @Local(argsOnly = true) class_2385<?> registry) {
		// Registries outside VARIANT_LIB_VARIANT_REGISTRIES keep the original listing as is.
		if (!VariantLibRegistryImpl.VARIANT_LIB_VARIANT_REGISTRIES.contains(registry.method_46765())) return files;
		// The copy keeps the original files first, so putIfAbsent below cannot overwrite them.
		Map<class_2960, class_3298> all = new LinkedHashMap<>(files);
		for (String alias : VariantLibRegistryImpl.namespaceAliases(registry.method_46765())) {
			// The alias at the start of each file path is replaced with "variantlib", and the
			// namespace is kept. For example, alias "mymod" turns "mymod/p/x.json" into
			// "variantlib/p/x.json". A clash with an existing id, or with an earlier alias, keeps
			// the first resource.
			class_7654.method_45114(alias + "/" + registry.method_46765().method_29177().method_12832()).method_45113(manager)
				.forEach((file, resource) -> all.putIfAbsent(class_2960.method_60655(file.method_12836(), "variantlib" + file.method_12832().substring(alias.length())), resource));
		}
		return all;
	}
}
