package house.greenhouse.variantlib.api.variant.entity.cow.model;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10731;

public class ColdCowVariantModel extends CowEnumVariantModel {
	/**
	 * This model carries no data, so it encodes as an empty map.
	 */
	public static final MapCodec<ColdCowVariantModel> CODEC = MapCodec.unit(ColdCowVariantModel::new);

	@Override
	public class_10731.class_10732 enumValue() {
		return class_10731.class_10732.field_56430;
	}

	@Override
	public MapCodec<? extends CowVariantModel> getCodec() {
		return CODEC;
	}
}
