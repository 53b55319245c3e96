package house.greenhouse.variantlib.api.variant.entity.pig.model;

import house.greenhouse.variantlib.api.variant.entity.EnumVariantModel;

import net.minecraft.class_10586;

/**
 * Models that map onto a vanilla class_10587 value.
 */
public abstract class PigEnumVariantModel extends PigVariantModel implements EnumVariantModel<class_10586.class_10587> {

	@Override
	public abstract class_10586.class_10587 enumValue();
}
