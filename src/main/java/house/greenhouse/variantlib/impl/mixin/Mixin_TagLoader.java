/*
 * Merges tags filed under each namespace alias of a registry into the map that loadTagsForRegistry
 * passes to TagLoader's build, so aliased tag files resolve against the same registry. The static
 * captured lookup is read once per alias and cleared at the end of every call, so it serves only
 * one registry's load.
 */
package house.greenhouse.variantlib.impl.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.util.VariantLibCapturedRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2385;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3503;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_3503.class)
public class Mixin_TagLoader {
	@ModifyArg(method = "loadTagsForRegistry", at = @At(value = "INVOKE", target = "Lnet/minecraft/tags/TagLoader;build(Ljava/util/Map;)Ljava/util/Map;"))
	private static <T> Map<class_2960, List<class_3503.class_5145>> variantlib$loadAliasedTags(Map<class_2960, List<class_3503.class_5145>> original, @Local(argsOnly = true) class_3300 resourceManager, @Local(argsOnly = true) class_2385<T> registry) {
		for (String alias : VariantLibRegistryImpl.namespaceAliases(registry.method_46765())) {
			// The key keeps the real key's root and is built from the alias and the real key's
			// path, so alias "foo" for path "bar" gives an id of foo and bar under that root.
			class_5321<? extends class_2378<?>> aliasedKey = class_5321.method_29179(
				registry.method_46765().method_58273(),
				class_2960.method_60655(alias, registry.method_46765().method_29177().method_12832())
			);
			// Aliases that exist as registries of their own load their tags themselves.
			if (VariantLibCapturedRegistry.capturedRegistryInfoLookup != null) {
				if (VariantLibCapturedRegistry.capturedRegistryInfoLookup.method_46623(aliasedKey).isPresent()) {
					continue;
				}
			}

			class_3503<class_6880<T>> tagLoader = new class_3503<>(class_3503.class_10272.method_64600(registry), class_7924.method_60916(aliasedKey));
			// Aliased entries are added after the originals, so putAll lets them replace any entry
			// with the same id.
			original.putAll(tagLoader.method_33174(resourceManager));
		}
		// Cleared even when no alias ran, so a later registry load never reads this load's lookup.
		VariantLibCapturedRegistry.capturedRegistryInfoLookup = null;
		return original;
	}
}
