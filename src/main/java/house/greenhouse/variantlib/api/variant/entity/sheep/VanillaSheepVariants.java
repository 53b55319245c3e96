package house.greenhouse.variantlib.api.variant.entity.sheep;

import house.greenhouse.variantlib.api.registry.VariantLibRegistries;

import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Registry keys of the default SheepVariants.
 */
public class VanillaSheepVariants {
	/**
	 * The default sheep variant
	 */
	public static final class_5321<SheepVariant> NORMAL = class_5321.method_29179(VariantLibRegistries.SHEEP_VARIANT, class_2960.method_60656("normal"));

}
