package house.greenhouse.variantlib.api.variant.entity.pig.model;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10586;

public class ColdPigVariantModel extends PigEnumVariantModel {
	/**
	 * This model carries no data, so it encodes as an empty map.
	 */
	public static final MapCodec<ColdPigVariantModel> CODEC = MapCodec.unit(ColdPigVariantModel::new);

	@Override
	public class_10586.class_10587 enumValue() {
		return class_10586.class_10587.field_55689;
	}

	@Override
	public MapCodec<? extends PigVariantModel> getCodec() {
		return CODEC;
	}
}
