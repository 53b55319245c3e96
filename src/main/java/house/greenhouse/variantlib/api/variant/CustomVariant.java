/*
 * Custom variants must supply their model and texture through a class_10693 of VariantModel.
 */
package house.greenhouse.variantlib.api.variant;

import house.greenhouse.variantlib.api.variant.model.VariantModel;

import net.minecraft.class_10693;
import net.minecraft.class_1308;

public interface CustomVariant<M extends class_1308> extends Variant<M> {
    class_10693<? extends VariantModel> modelAndTexture();
}
