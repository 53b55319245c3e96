/*
 * Chicken model mapped to field_56542, the same constant ChickenVariantBuilder falls back to for
 * non-enum models; its unit MapCodec reads no fields.
 */
package house.greenhouse.variantlib.api.variant.entity.chicken.model;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10756;

public class NormalChickenVariantModel extends ChickenEnumVariantModel {
	public static final MapCodec<NormalChickenVariantModel> CODEC = MapCodec.unit(NormalChickenVariantModel::new);

	@Override
	public class_10756.class_10757 enumValue() {
		return class_10756.class_10757.field_56542;
	}

	@Override
	public MapCodec<? extends ChickenVariantModel> getCodec() {
		return CODEC;
	}
}
