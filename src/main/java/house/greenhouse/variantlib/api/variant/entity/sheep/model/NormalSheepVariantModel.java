/*
 * A field-less sheep model whose unit codec ignores its input and writes no fields, so
 * VariantModel.codec stores it as a bare type id.
 */
package house.greenhouse.variantlib.api.variant.entity.sheep.model;

import com.mojang.serialization.MapCodec;

public class NormalSheepVariantModel extends SheepVariantModel {
    public static final MapCodec<NormalSheepVariantModel> CODEC = MapCodec.unit(NormalSheepVariantModel::new);

    @Override
    public MapCodec<? extends SheepVariantModel> getCodec() {
        return CODEC;
    }
}
