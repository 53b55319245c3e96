/*
 * Holds a client-side rabbit variant, with its data kept in ClientVariant and its model typed to
 * RabbitVariantModel. CODEC decodes it from data, the Builder assembles it in code, and merge()
 * produces a new variant from this one and an original. The condition may be null, as the
 * constructor's annotation allows.
 */
package house.greenhouse.variantlib.api.client.variant.rabbit;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.OptionalModelAndTexture;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.NormalRabbitVariantModel;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.RabbitVariantModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10693;

import org.jetbrains.annotations.Nullable;

public class RabbitClientVariant extends ClientVariant<RabbitVariantModel> {
    /**
     * An omitted condition field arrives as an empty Optional and is turned into null here;
     * codecStart also receives a NormalRabbitVariantModel and this class.
     */
    public static final Codec<RabbitClientVariant> CODEC = RecordCodecBuilder.create(inst -> codecStart(
        inst, RabbitVariantModel.CODEC, new NormalRabbitVariantModel(), RabbitClientVariant.class
    ).apply(inst, (priority, modelAndTexture, condition, customFields) -> new RabbitClientVariant(
        priority, modelAndTexture, condition.orElse(null), customFields
    )));

    public RabbitClientVariant(
        int priority,
        OptionalModelAndTexture<RabbitVariantModel> modelAndTexture,
        @Nullable ClientVariantCondition condition,
        Map<CustomFieldType<?>, Object> customFields
    ) {
        super(priority, modelAndTexture, condition, customFields);
    }

    @Override
    public RabbitClientVariant merge(ClientVariant<RabbitVariantModel> original) {
        // The original is read only through its accessors, so it may be any ClientVariant of
        // RabbitVariantModel, while the result is always a new RabbitClientVariant.
        return new RabbitClientVariant(
            mergePriority(original.priority()),
            mergeModelAndTexture(original.modelAndTexture()),
            mergeConditions(original.condition()),
            mergeCustomFields(original.customFields())
        );
    }

    public static RabbitClientVariant.Builder builder(int priority, class_10693<RabbitVariantModel> modelAndTexture) {
        return new RabbitClientVariant.Builder(priority, modelAndTexture);
    }

    /**
     * Starts a builder with priority -1 and an empty model-and-texture pair, for withModel and
     * withTexture to fill.
     */
    public static RabbitClientVariant.Builder extension() {
        return new RabbitClientVariant.Builder(-1, null);
    }

    /**
     * A {@link Builder} for {@link RabbitClientVariant}s. Use {@link RabbitClientVariant#builder(int, class_10693)}.
     */
    public static class Builder extends ClientVariant.Builder<RabbitClientVariant.Builder, RabbitClientVariant, RabbitVariantModel> {
        protected Builder(int priority, class_10693<RabbitVariantModel> modelAndTexture) {
            super(priority, modelAndTexture);
        }

        @Override
        public RabbitClientVariant build() {
            // The condition comes from buildCondition() on each call, and the custom-field map is
            // copied, so the builder can keep being changed without touching a variant it already
            // built.
            return new RabbitClientVariant(this.priority, this.modelAndTexture, this.buildCondition(), new HashMap<>(this.customFields));
        }
    }
}
