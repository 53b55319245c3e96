/*
 * Checks which model type a render state's variant uses. It first finds the variant's
 * model-and-texture pair through VariantLibClientAPI. It then looks up the registry named by the
 * model's typeRegistryKey in the registry of registries. Finally it compares "model" with the id
 * under which the model's codec is registered there.
 */
package house.greenhouse.variantlib.api.client.variant.condition;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.variant.model.VariantModel;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.client.duck.Duck_VariantHolderRenderState;

import net.minecraft.class_10042;
import net.minecraft.class_10693;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/**
 * Passes when the render state's variant has the model registered under the "model" id in its
 * model type registry, for example "minecraft:cold".
 */
public record VariantModelClientVariantCondition(class_2960 model) implements ClientVariantCondition {
    public static final class_2960 ID = VariantLib.asResource("variant_model");
    public static final MapCodec<VariantModelClientVariantCondition> CODEC = class_2960.field_25139.fieldOf("model").xmap(VariantModelClientVariantCondition::new, VariantModelClientVariantCondition::model);

    @Override
    public boolean test(class_10042 renderState) {
        // A render state without the duck interface, or one without a variant, gives null, and so
        // does a variant with no model-and-texture pair. Any of these fails the test.
        class_10693<? extends VariantModel> modelAndTexture = renderState instanceof Duck_VariantHolderRenderState state && state.variantlib$getVariant() != null
                ? VariantLibClientAPI.getModelAndTextureRaw(state.variantlib$getVariant()) : null;
        if (modelAndTexture == null) return false;
        VariantModel variantModel = modelAndTexture.comp_3572();
        //noinspection rawtypes,unchecked
        class_2378<Object> modelTypes = class_7923.field_41167.method_29107((class_5321) variantModel.typeRegistryKey());
        // method_10221 gives the id the codec was registered under. For example, a model whose
        // codec sits under "minecraft:cold" passes only when model is "minecraft:cold". A codec
        // that is not registered gives null, which never equals the id.
        return modelTypes != null && this.model.equals(modelTypes.method_10221(variantModel.getCodec()));
    }

    @Override
    public MapCodec<? extends ClientVariantCondition> getCodec() {
        return CODEC;
    }

    @Override
    public class_2960 getId() {
        return ID;
    }
}
