/*
 * Applies variant extensions from data packs to a variant. It looks up an extension codec for the
 * variant's registry and loads every matching JSON file. Files under "variantlib" come first, then
 * those under each alias the registry lists. The extensions are applied in that order, each to the
 * previous result. When the registry has no codec, the original is returned untouched.
 */
package house.greenhouse.variantlib.impl.variant;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.VariantExtension;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.client.VariantLibClient;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5321;
import net.minecraft.class_6903;

import org.jetbrains.annotations.NotNull;

public class VariantExtensionLoader {
	public static <E extends Variant<?>> E modify(@NotNull class_3300 resourceManager, class_6903<JsonElement> ops, class_5321<E> resourceKey, E original) {
		Codec<VariantExtension<E>> codec = VariantLibRegistryImpl.getVariantExtensionCodec(resourceKey.method_58273());
		if (codec != null) {
			List<VariantExtension<E>> extensions = load(resourceManager, resourceKey, ops, codec);
			E modified = original;
			// Later extensions receive the output of earlier ones, so load order decides which
			// change wins.
			for (VariantExtension<E> variantExtension : extensions) {
				modified = variantExtension.modify(modified);
			}
			return modified;
		}
		return original;
	}

	private static <V extends Variant<?>> List<VariantExtension<V>> load(
		@NotNull class_3300 resourceManager, @NotNull class_5321<V> resourceKey,
		class_6903<JsonElement> ops,
		Codec<VariantExtension<V>> codec
	) {
		List<VariantExtension<V>> extensions = load(resourceManager, resourceKey, ops, codec, "variantlib");
		// Load extensions using aliases
		for (String alias : VariantLibRegistryImpl.variantExtensionNamespaceAliases(resourceKey.method_58273())) {
			extensions.addAll(load(resourceManager, resourceKey, ops, codec, alias));
		}
		return extensions;
	}

	private static <V extends Variant<?>> List<VariantExtension<V>> load(
		@NotNull class_3300 resourceManager, @NotNull class_5321<V> resourceKey,
		class_6903<JsonElement> ops,
		Codec<VariantExtension<V>> codec,
		String extensionsAlias
	) {
		List<VariantExtension<V>> extensions = new ArrayList<>();
		String registryNamespace = resourceKey.method_58273().method_29177().method_12836();
		// The prefix is empty when the registry namespace is minecraft, variantlib, or the same as
		// the variant's namespace. For example, variant mymod:spotted in minecraft:pig_variant
		// with alias variantlib reads
		// mymod:variantlib/variant_extensions/pig_variant/spotted.json. A variant in registry
		// other:foo instead reads .../variant_extensions/other/foo/spotted.json.
		String registryPrefix = registryNamespace.equals("minecraft") || registryNamespace.equals("variantlib") || registryNamespace.equals(resourceKey.method_29177().method_12836()) ? "" : registryNamespace + '/';

		class_2960 fileLocation = class_2960.method_60655(
			resourceKey.method_29177().method_12836(),
			extensionsAlias + '/' + "variant_extensions" + '/' + registryPrefix + resourceKey.method_58273().method_29177().method_12832() + '/' + resourceKey.method_29177().method_12832() + ".json"
		);

		List<class_3298> resources = resourceManager.method_14489(fileLocation);
		for (class_3298 resource : resources) {
			try (BufferedReader reader = resource.method_43039()) {
				VariantExtension<V> extension = codec.parse(ops, JsonParser.parseReader(reader)).getOrThrow();
				extensions.add(extension);
			} catch (Exception ex) {
				VariantLibClient.LOG.error("Failed to load variant extension '{}' from pack '{}'.", fileLocation, resource.method_14480(), ex);
			}
		}
		return extensions;
	}
}
