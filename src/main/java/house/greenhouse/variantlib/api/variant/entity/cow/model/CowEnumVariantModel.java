package house.greenhouse.variantlib.api.variant.entity.cow.model;

import house.greenhouse.variantlib.api.variant.entity.EnumVariantModel;

import net.minecraft.class_10731;

/**
 * Models that map onto a vanilla class_10732 value.
 */
public abstract class CowEnumVariantModel extends CowVariantModel implements EnumVariantModel<class_10731.class_10732> {

	@Override
	public abstract class_10731.class_10732 enumValue();
}
