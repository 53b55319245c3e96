package house.greenhouse.variantlib.api.variant;

import net.minecraft.class_1308;

/**
 * Base type for all variants of a mob type.
 */
public interface Variant<M extends class_1308> {
}
