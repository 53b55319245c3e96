package house.greenhouse.variantlib.api.variant.entity.cow.model;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10731;

public class NormalCowVariantModel extends CowEnumVariantModel {
	/**
	 * This model carries no data. Its enum value is the fallback for models that are not enum-backed.
	 */
	public static final MapCodec<NormalCowVariantModel> CODEC = MapCodec.unit(NormalCowVariantModel::new);

	@Override
	public class_10731.class_10732 enumValue() {
		return class_10731.class_10732.field_56429;
	}

	@Override
	public MapCodec<? extends CowVariantModel> getCodec() {
		return CODEC;
	}
}
