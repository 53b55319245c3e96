package house.greenhouse.variantlib.impl.util;

import net.minecraft.class_6903;

/**
 * The registry lookup of the load in progress, if one was captured. Mixin_TagLoader reads it and
 * clears it after each registry's tags.
 */
public class VariantLibCapturedRegistry {
	public static class_6903.class_7863 capturedRegistryInfoLookup;
}
