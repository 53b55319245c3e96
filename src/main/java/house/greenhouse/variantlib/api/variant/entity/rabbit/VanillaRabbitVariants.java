/*
 * Seven constants, each a key in VariantLibRegistries.RABBIT_VARIANT built by key from a bare
 * path. They only name entries and register nothing themselves.
 */
package house.greenhouse.variantlib.api.variant.entity.rabbit;

import house.greenhouse.variantlib.api.registry.VariantLibRegistries;

import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Registry keys of the rabbit variants that stand for the vanilla ones.
 */
public class VanillaRabbitVariants {
	public static final class_5321<RabbitVariant> BROWN = key("brown");
	public static final class_5321<RabbitVariant> WHITE = key("white");
	public static final class_5321<RabbitVariant> BLACK = key("black");
	public static final class_5321<RabbitVariant> WHITE_SPLOTCHED = key("white_splotched");
	public static final class_5321<RabbitVariant> GOLD = key("gold");
	public static final class_5321<RabbitVariant> SALT = key("salt");
	public static final class_5321<RabbitVariant> EVIL = key("evil");

	private static class_5321<RabbitVariant> key(String path) {
		// The id comes from class_2960.method_60656, not from VariantLib.asResource as in the
		// registry classes.
		return class_5321.method_29179(VariantLibRegistries.RABBIT_VARIANT, class_2960.method_60656(path));
	}
}
