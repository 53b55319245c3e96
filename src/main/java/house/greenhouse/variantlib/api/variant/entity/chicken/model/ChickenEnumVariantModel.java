/*
 * Chicken model tied to one fixed class_10756.class_10757 constant; ChickenVariantBuilder passes
 * enumValue to the base variant constructor.
 */
package house.greenhouse.variantlib.api.variant.entity.chicken.model;

import house.greenhouse.variantlib.api.variant.entity.EnumVariantModel;

import net.minecraft.class_10756;

public abstract class ChickenEnumVariantModel extends ChickenVariantModel implements EnumVariantModel<class_10756.class_10757> {

	@Override
	public abstract class_10756.class_10757 enumValue();
}
