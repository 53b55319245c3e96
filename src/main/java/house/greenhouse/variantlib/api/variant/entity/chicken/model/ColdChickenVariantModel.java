/*
 * Chicken model mapped to field_56543; its unit MapCodec decodes to a new instance without reading
 * any fields, so all instances are interchangeable.
 */
package house.greenhouse.variantlib.api.variant.entity.chicken.model;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10756;

public class ColdChickenVariantModel extends ChickenEnumVariantModel {
	public static final MapCodec<ColdChickenVariantModel> CODEC = MapCodec.unit(ColdChickenVariantModel::new);

	@Override
	public class_10756.class_10757 enumValue() {
		return class_10756.class_10757.field_56543;
	}

	@Override
	public MapCodec<? extends ChickenVariantModel> getCodec() {
		return CODEC;
	}
}
