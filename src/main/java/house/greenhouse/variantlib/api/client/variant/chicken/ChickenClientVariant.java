/*
 * Defines the chicken form of a client variant, made of a priority, an optional model-and-texture
 * pair, an optional render condition and custom field values. Instances come from three places:
 * CODEC when data is read, the Builder in code, or merge, which folds this variant onto another
 * chicken variant through the inherited merge helpers. The builder keeps its own mutable state,
 * and build takes a snapshot of that state into a new immutable variant.
 */
package house.greenhouse.variantlib.api.client.variant.chicken;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.OptionalModelAndTexture;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.NormalChickenVariantModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10693;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link ClientVariant} intended for chickens, which can override the usage of a
 * {@link ChickenVariantModel} and its texture for a specific condition when rendering.
 *
 * @see ClientVariant
 * @see ChickenVariantModel
 */
public class ChickenClientVariant extends ClientVariant<ChickenVariantModel> {
    /**
     * A missing condition decodes to null rather than an empty Optional.
     */
    public static final Codec<ChickenClientVariant> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst, ChickenVariantModel.CODEC, new NormalChickenVariantModel(), ChickenClientVariant.class).apply(inst, (priority, modelAndTexture, condition, customFields) -> new ChickenClientVariant(priority, modelAndTexture, condition.orElse(null), customFields)));

    public ChickenClientVariant(int priority, OptionalModelAndTexture<ChickenVariantModel> modelAndTexture, @Nullable ClientVariantCondition condition, Map<CustomFieldType<?>, Object> customFields) {
        super(priority, modelAndTexture, condition, customFields);
    }

    /**
     * Each of the four parts is combined with the original's part by its own inherited helper. The
     * arguments follow the constructor's order, and a new variant is returned rather than this
     * one.
     */
    @Override
    public ChickenClientVariant merge(ClientVariant<ChickenVariantModel> original) {
        return new ChickenClientVariant(mergePriority(original.priority()), mergeModelAndTexture(original.modelAndTexture()), mergeConditions(original.condition()), mergeCustomFields(original.customFields()));
    }

    /**
     * Starts a builder for a full variant with the given priority and pair. When build runs later,
     * it also reads the builder's condition and custom fields.
     */
    public static Builder builder(int priority, class_10693<ChickenVariantModel> modelAndTexture) {
        return new Builder(priority, modelAndTexture);
    }

    /**
     * An extension-only builder: priority -1 and an empty model-and-texture pair.
     */
    public static Builder extension() {
        return new Builder(-1, null);
    }

    public static class Builder extends ClientVariant.Builder<Builder, ChickenClientVariant, ChickenVariantModel> {
        protected Builder(int priority, class_10693<ChickenVariantModel> modelAndTexture) {
            super(priority, modelAndTexture);
        }

        @Override
        public ChickenClientVariant build() {
            // The custom fields are copied into a new HashMap, so later changes to the builder do
            // not reach a variant that was already built. buildCondition supplies the condition,
            // which the constructor accepts as null.
            return new ChickenClientVariant(priority, modelAndTexture, buildCondition(), new HashMap<>(customFields));
        }
    }
}
