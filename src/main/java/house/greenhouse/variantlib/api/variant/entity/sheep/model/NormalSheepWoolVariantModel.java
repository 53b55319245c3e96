/*
 * A field-less sheep wool model whose unit codec ignores its input and writes no fields, so
 * VariantModel.codec stores it as a bare type id.
 */
package house.greenhouse.variantlib.api.variant.entity.sheep.model;

import com.mojang.serialization.MapCodec;

public class NormalSheepWoolVariantModel extends SheepWoolVariantModel {
    public static final MapCodec<NormalSheepWoolVariantModel> CODEC = MapCodec.unit(NormalSheepWoolVariantModel::new);

    @Override
    public MapCodec<? extends SheepWoolVariantModel> getCodec() {
        return CODEC;
    }
}
