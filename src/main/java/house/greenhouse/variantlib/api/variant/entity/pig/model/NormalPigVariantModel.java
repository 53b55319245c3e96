package house.greenhouse.variantlib.api.variant.entity.pig.model;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10586;

public class NormalPigVariantModel extends PigEnumVariantModel {
	/**
	 * This model carries no data. Its enum value is the fallback for models that are not enum-backed.
	 */
	public static final MapCodec<NormalPigVariantModel> CODEC = MapCodec.unit(NormalPigVariantModel::new);

	@Override
	public class_10586.class_10587 enumValue() {
		return class_10586.class_10587.field_55688;
	}

	@Override
	public MapCodec<? extends PigVariantModel> getCodec() {
		return CODEC;
	}
}
