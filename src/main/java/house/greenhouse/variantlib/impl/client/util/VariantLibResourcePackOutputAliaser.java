/*
 * Rewrites a resource pack kind of the form variantlib/<path> to <alias>/<path>, but only when the
 * registry named by that path accepts client variants and lists the alias. Every other kind comes
 * back unchanged.
 */
package house.greenhouse.variantlib.impl.client.util;

import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.client.VariantLibClientRegistryImpl;

import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class VariantLibResourcePackOutputAliaser {
	private static final List<String> MINECRAFT_VARIANT_PATHS = List.of("cow_variant", "chicken_variant", "pig_variant");
	private static final String ID_REGEX = "[a-z0-9_.-]+";

	public static String remapResourcePackKind(String kind, String alias) {
		// ID_REGEX allows no slash, so a matching kind splits into exactly two parts and index 1
		// is the path.
		if (kind.matches("variantlib/" + ID_REGEX)) {
			String[] splitPath = kind.split("/");
			String registryPath = splitPath[1];
			// The three paths in MINECRAFT_VARIANT_PATHS get ids from class_2960.method_60656, and
			// any other path goes through VariantLib.asResource.
			class_2960 registryId = MINECRAFT_VARIANT_PATHS.contains(registryPath) ? class_2960.method_60656(registryPath) : VariantLib.asResource(registryPath);
			class_5321<? extends class_2378<?>> registryKey = class_5321.method_29180(registryId);
			// Example: kind variantlib/cow_variant with alias a returns a/cow_variant only if both
			// checks pass.
			if (VariantLibClientRegistryImpl.registrySupportsClientVariant(registryKey) && VariantLibClientRegistryImpl.getClientVariantPathAliases(registryKey).contains(alias)) {
				return alias + "/" + registryPath;
			}
			return kind;
		}
		return kind;
	}
}
