package house.greenhouse.variantlib.api.variant.entity.rabbit.model;

import com.mojang.serialization.MapCodec;

/**
 * A rabbit model with no special changes from VanillaRabbitVariants.
 * <p>Use {@link RabbitVariantModel#CODEC} for serialization.
 */
public class NormalRabbitVariantModel extends RabbitVariantModel {
	/**
	 * Encodes no fields and decodes to a new instance each time, so this model needs no data.
	 */
	public static final MapCodec<NormalRabbitVariantModel> CODEC = MapCodec.unit(NormalRabbitVariantModel::new);

	@Override
	public MapCodec<? extends RabbitVariantModel> getCodec() {
		return CODEC;
	}
}
