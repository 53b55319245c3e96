/*
 * Rewrites a variantlib data pack output directory ("kind") so that it is written under an alias
 * namespace instead. This happens only when the registry implied by the path lists that alias.
 * Four path shapes are checked; each uses matches(), which needs the whole string to fit, so at
 * most one shape applies. Any kind that fits no shape, or whose registry does not allow the alias,
 * is returned unchanged.
 */
package house.greenhouse.variantlib.impl.util;

import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;

import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class VariantLibDataPackOutputAliaser {
	private static final List<String> MINECRAFT_VARIANT_PATHS = List.of("cow_variant", "chicken_variant", "pig_variant");
	private static final String ID_REGEX = "[a-z0-9_.-]+";

	public static String remapDataPackKind(String kind, String alias) {
		if (kind.matches("variantlib" + "/variant_extensions" + "/" + ID_REGEX + "/" + ID_REGEX)) {
			String[] splitPath = kind.split("/");
			String registryNamespace = splitPath[2];
			String registryPath = splitPath[3];
			class_2960 registryLocation = class_2960.method_43902(registryNamespace, registryPath);
			if (registryLocation == null) {
				return kind;
			}
			class_5321<? extends class_2378<?>> registryKey = class_5321.method_29180(registryLocation);
			if (!VariantLibRegistryImpl.variantExtensionNamespaceAliases(registryKey).contains(alias)) {
				return kind;
			}
			// For "variantlib/variant_extensions/foo/bar", alias "baz" gives
			// "baz/variant_extensions/foo/bar", where VariantExtensionLoader reads it.
			return alias + "/" + "variant_extensions" + "/" + registryNamespace + "/" + registryPath;
		}
		// Three-segment form, e.g. "variantlib/variant_extensions/pig_variant". Paths listed in
		// MINECRAFT_VARIANT_PATHS resolve to the minecraft namespace; any other path resolves to
		// the variantlib namespace.
		if (kind.matches("variantlib" + "/variant_extensions" + "/" + ID_REGEX)) {
			String[] splitPath = kind.split("/");
			String registryPath = splitPath[2];
			class_2960 registryLocation = MINECRAFT_VARIANT_PATHS.contains(registryPath) ? class_2960.method_60656(registryPath) : VariantLib.asResource(registryPath);
			class_5321<? extends class_2378<?>> registryKey = class_5321.method_29180(registryLocation);
			if (!VariantLibRegistryImpl.variantExtensionNamespaceAliases(registryKey).contains(alias)) {
				return kind;
			}
			return alias + "/" + "variant_extensions" + "/" + registryPath;
		}
		// Tags are checked against namespaceAliases rather than the extension aliases. For
		// example, "tags/variantlib/foo" with alias "baz" becomes "tags/baz/foo".
		if (kind.matches("tags" + "/variantlib/" + ID_REGEX)) {
			String[] splitPath = kind.split("/");
			String registryPath = splitPath[2];
			class_5321<? extends class_2378<?>> registryKey = class_5321.method_29180(VariantLib.asResource(registryPath));
			if (!VariantLibRegistryImpl.namespaceAliases(registryKey).contains(alias)) {
				return kind;
			}
			return "tags/" + alias + "/" + registryPath;
		}
		if (kind.matches("variantlib" + "/" + ID_REGEX)) {
			String[] splitPath = kind.split("/");
			String registryPath = splitPath[1];
			class_5321<? extends class_2378<?>> registryKey = class_5321.method_29180(VariantLib.asResource(registryPath));
			// Plain registry directories are aliased only for registries in
			// VARIANT_LIB_VARIANT_REGISTRIES that also list the alias.
			if (VariantLibRegistryImpl.VARIANT_LIB_VARIANT_REGISTRIES.contains(registryKey) && VariantLibRegistryImpl.namespaceAliases(registryKey).contains(alias)) {
				return alias + "/" + registryPath;
			}
			return kind;
		}
		return kind;
	}
}
