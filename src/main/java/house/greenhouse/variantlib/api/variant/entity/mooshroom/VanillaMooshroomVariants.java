/*
 * Holds the RED and BROWN keys of the MOOSHROOM_VARIANT registry. key pairs that registry with an
 * identifier built by class_2960.method_60656 from the path.
 */
package house.greenhouse.variantlib.api.variant.entity.mooshroom;

import house.greenhouse.variantlib.api.registry.VariantLibRegistries;

import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class VanillaMooshroomVariants {
	public static final class_5321<MooshroomVariant> RED = key("red");
	public static final class_5321<MooshroomVariant> BROWN = key("brown");

	private static class_5321<MooshroomVariant> key(String path) {
		return class_5321.method_29179(VariantLibRegistries.MOOSHROOM_VARIANT, class_2960.method_60656(path));
	}
}
