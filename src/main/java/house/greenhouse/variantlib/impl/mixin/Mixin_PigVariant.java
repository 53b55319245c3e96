/*
 * Attaches VariantLib data to each class_10586 instance: breed selectors, conversion selectors, a
 * non-enum model and custom fields. Once the class's static initializer has run, it swaps the
 * class's two static codecs for wrapped versions. Each wrapper gets the original codec, the model
 * codec, the model map, two class_10587 fields, the comp_3562 accessor and a custom-fields codec,
 * so encoding and decoding can reach the extra data through the accessors below. The getters and
 * setters only store and return references and do no copying or checks.
 */
package house.greenhouse.variantlib.impl.mixin;

import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.data.field.CustomFieldsCodec;
import house.greenhouse.variantlib.api.registry.VariantLibModelTypes;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;
import house.greenhouse.variantlib.api.variant.priority.BreedPrioritySelectors;
import house.greenhouse.variantlib.api.variant.priority.ConversionPrioritySelectors;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;
import house.greenhouse.variantlib.impl.util.VariantLibCodecs;

import java.util.Map;

import net.minecraft.class_10586;
import net.minecraft.class_10693;
import net.minecraft.class_1452;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10586.class)
public class Mixin_PigVariant implements Duck_MinecraftVariantExtraData<PigVariantModel>, Variant<class_1452> {

    @Mutable
    @Shadow
    @Final
    public static Codec<class_10586> field_55680;

    @Mutable
    @Shadow
    @Final
    public static Codec<class_10586> field_56270;

    /**
     * Defaults to EMPTY rather than null, so the getter returns a value even for instances no
     * codec has filled; the conversion selectors below follow the same rule.
     */
    @Unique
    private BreedPrioritySelectors variantlib$breedSelectors = BreedPrioritySelectors.EMPTY;

    @Unique
    private ConversionPrioritySelectors variantlib$conversionSelectors = ConversionPrioritySelectors.EMPTY;

    /**
     * Stays null until variantlib$setNonEnumModel is called, and the custom fields below stay null
     * until their setter runs; the getters return null in that case.
     */
    @Unique
    private class_10693<PigVariantModel> variantlib$modelAndTexture;

    @Unique
    private Map<CustomFieldType<?>, Object> variantlib$customFields;

    /**
     * Runs at the tail of the static initializer, after the original codecs have been assigned,
     * because each one is passed in and wrapped; running at the head would wrap unassigned fields.
     */
    @Inject(method = "<clinit>", at = @At(value = "TAIL"))
    private static void variantlib$modifyPigVariantCodecs(CallbackInfo ci) {
        field_55680 = VariantLibCodecs.extraFieldVariantCodec(field_55680, class_10586.class_10587.field_55690, PigVariantModel.CODEC, VariantLibModelTypes.PIG_MODEL_ENUM_TO_REGISTRY, class_10586.class_10587.field_55688, class_10586::comp_3562, CustomFieldsCodec.codec(class_10586.class));
        // Same wrapping for the network codec; only the helper differs, along with the use of the
        // network form of the custom-fields codec.
        field_56270 = VariantLibCodecs.extraFieldVariantNetworkCodec(field_56270, class_10586.class_10587.field_55690, PigVariantModel.CODEC, VariantLibModelTypes.PIG_MODEL_ENUM_TO_REGISTRY, class_10586.class_10587.field_55688, class_10586::comp_3562, CustomFieldsCodec.networkCodec(class_10586.class));
    }

    @Override
    public BreedPrioritySelectors variantlib$breedSelectors() {
        return this.variantlib$breedSelectors;
    }

    @Override
    public void variantlib$setBreedSelectors(BreedPrioritySelectors value) {
        this.variantlib$breedSelectors = value;
    }

    @Override
    public ConversionPrioritySelectors variantlib$conversionSelectors() {
        return this.variantlib$conversionSelectors;
    }

    @Override
    public void variantlib$setConversionSelectors(ConversionPrioritySelectors value) {
        this.variantlib$conversionSelectors = value;
    }

    @Override
    public Map<CustomFieldType<?>, Object> variantlib$customFields() {
        return this.variantlib$customFields;
    }

    @Override
    public void variantlib$setCustomFields(Map<CustomFieldType<?>, Object> customFields) {
        this.variantlib$customFields = customFields;
    }

    @Override
    public class_10693<PigVariantModel> variantlib$getNonEnumModel() {
        return this.variantlib$modelAndTexture;
    }

    @Override
    public void variantlib$setNonEnumModel(class_10693<PigVariantModel> modelAndTexture) {
        this.variantlib$modelAndTexture = modelAndTexture;
    }
}
