/*
 * Defines the client-side pig variant: a priority, an optional model-and-texture pair typed to
 * PigVariantModel, an optional condition and a map of custom fields, all passed up to
 * ClientVariant. Instances are decoded through CODEC or assembled by Builder, reached through
 * builder() or extension(). merge() combines one variant with an original into a fresh instance.
 */
package house.greenhouse.variantlib.api.client.variant.pig;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.OptionalModelAndTexture;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.entity.pig.model.NormalPigVariantModel;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10693;

public class PigClientVariant extends ClientVariant<PigVariantModel> {
    /**
     * Decodes the shared fields through codecStart, given the pig model codec, a
     * NormalPigVariantModel and this class; an absent condition reaches the constructor as null
     * rather than as an empty Optional.
     */
    public static final Codec<PigClientVariant> CODEC = RecordCodecBuilder.create(inst -> codecStart(
        inst, PigVariantModel.CODEC, new NormalPigVariantModel(), PigClientVariant.class
    ).apply(inst, (priority, modelAndTexture, condition, customFields) -> new PigClientVariant(
        priority, modelAndTexture, condition.orElse(null), customFields
    )));

    public PigClientVariant(
        int priority,
        OptionalModelAndTexture<PigVariantModel> modelAndTexture,
        ClientVariantCondition condition,
        Map<CustomFieldType<?>, Object> customFields
    ) {
        super(priority, modelAndTexture, condition, customFields);
    }

    @Override
    public PigClientVariant merge(ClientVariant<PigVariantModel> original) {
        // Builds a new variant and changes neither input; each part is combined by the matching
        // inherited merge helper, called on this variant with the original's value.
        return new PigClientVariant(
            mergePriority(original.priority()),
            mergeModelAndTexture(original.modelAndTexture()),
            mergeConditions(original.condition()),
            mergeCustomFields(original.customFields())
        );
    }

    public static Builder builder(int priority, class_10693<PigVariantModel> modelAndTexture) {
        return new Builder(priority, modelAndTexture);
    }

    /**
     * An extension-only builder: priority -1 and an empty model-and-texture pair.
     */
    public static Builder extension() {
        return new Builder(-1, null);
    }

    /**
     * A {@link Builder} for {@link PigClientVariant}s.
     */
    public static class Builder extends ClientVariant.Builder<PigClientVariant.Builder, PigClientVariant, PigVariantModel> {
        protected Builder(int priority, class_10693<PigVariantModel> modelAndTexture) {
            super(priority, modelAndTexture);
        }

        @Override
        public PigClientVariant build() {
            // The custom-field map is copied into a new HashMap, so later changes to the builder's
            // map do not reach the built variant; the stored values themselves are shared, not
            // copied.
            return new PigClientVariant(this.priority, this.modelAndTexture, this.buildCondition(), new HashMap<>(this.customFields));
        }
    }
}
