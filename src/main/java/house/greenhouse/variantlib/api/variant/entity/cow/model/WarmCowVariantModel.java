package house.greenhouse.variantlib.api.variant.entity.cow.model;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10731;

public class WarmCowVariantModel extends CowEnumVariantModel {
	/**
	 * This model carries no data, so it encodes as an empty map.
	 */
	public static final MapCodec<WarmCowVariantModel> CODEC = MapCodec.unit(WarmCowVariantModel::new);

	@Override
	public class_10731.class_10732 enumValue() {
		return class_10731.class_10732.field_56431;
	}

	@Override
	public MapCodec<? extends CowVariantModel> getCodec() {
		return CODEC;
	}
}
