/*
 * Describes a client-side sheep variant that, beyond the ClientVariant data, carries an undercoat
 * asset and a separate wool model-and-texture pair. CODEC reads the base fields plus the optional
 * keys 'undercoat_asset_id', 'wool_model' and 'wool_asset_id', and validate() then requires all
 * three to be present. merge() lets this variant's undercoat and wool values override an
 * original's, falling back to the original wherever this one has none, so an extension left
 * without them takes the original's. Builder collects the same values and lets the wool model and
 * wool texture be set one at a time.
 */
package house.greenhouse.variantlib.api.client.variant.sheep;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.OptionalModelAndTexture;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.NormalSheepVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.NormalSheepWoolVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepWoolVariantModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10693;
import net.minecraft.class_10726;

import org.jetbrains.annotations.Nullable;

public class SheepClientVariant extends ClientVariant<SheepVariantModel> {
    /**
     * Extends the shared codecStart fields with two more; the wool pair uses the 'wool_' prefix,
     * so its keys are 'wool_model' and 'wool_asset_id'. A missing undercoat decodes to null rather
     * than failing, which leaves the check to validate().
     */
    public static final Codec<SheepClientVariant> CODEC = RecordCodecBuilder.create(inst -> codecStart(
        inst, SheepVariantModel.CODEC, new NormalSheepVariantModel(), SheepClientVariant.class
    ).and(inst.group(
        class_10726.field_56393.optionalFieldOf("undercoat_asset_id").forGetter(SheepClientVariant::getUndercoatTexture),
        OptionalModelAndTexture.codec(SheepWoolVariantModel.CODEC, new NormalSheepWoolVariantModel(), "wool_").forGetter(SheepClientVariant::woolModelAndTexture)
    )).apply(inst, (priority, modelAndTexture, condition, customFields, undercoatTexture, woolModelAndTexture) -> new SheepClientVariant(
        priority, modelAndTexture, condition.orElse(null), customFields, undercoatTexture.orElse(null), woolModelAndTexture
    )));
    /**
     * Null when not given; validate() rejects that, and merge() falls back to the original's
     * undercoat.
     */
    private final class_10726 undercoatTexture;
    private final OptionalModelAndTexture<SheepWoolVariantModel> woolModelAndTexture;

    public SheepClientVariant(
        int priority,
        OptionalModelAndTexture<SheepVariantModel> modelAndTexture,
        @Nullable ClientVariantCondition condition,
        Map<CustomFieldType<?>, Object> customFields,
        @Nullable class_10726 undercoatTexture,
        OptionalModelAndTexture<SheepWoolVariantModel> woolModelAndTexture
    ) {
        super(priority, modelAndTexture, condition, customFields);
        this.undercoatTexture = undercoatTexture;
        this.woolModelAndTexture = woolModelAndTexture;
    }

    @Override
    public void validate() throws Exception {
        super.validate();
        if (this.undercoatTexture == null) {
            throw new NullPointerException("Client variant does not have a valid 'undercoat_asset_id' field.");
        }
        if (this.woolModelAndTexture.model() == null) {
            throw new NullPointerException("Client variant does not have a valid 'wool_model' field.");
        }
        if (this.woolModelAndTexture.asset() == null) {
            throw new NullPointerException("Client variant does not have a valid 'wool_asset_id' field.");
        }
    }

    @Nullable
    public class_10726 undercoatTexture() {
        return this.undercoatTexture;
    }

    /**
     * Serves as the codec getter, so a null undercoat is written as an absent field, and gives
     * merge() an Optional to fall back from.
     */
    protected Optional<class_10726> getUndercoatTexture() {
        return Optional.ofNullable(this.undercoatTexture);
    }

    public OptionalModelAndTexture<SheepWoolVariantModel> woolModelAndTexture() {
        return this.woolModelAndTexture;
    }

    @Override
    public SheepClientVariant merge(ClientVariant<SheepVariantModel> original) {
        // original must be a SheepClientVariant; any other ClientVariant of SheepVariantModel
        // makes this cast throw ClassCastException.
        SheepClientVariant sheepOriginal = (SheepClientVariant) original;
        // Undercoat is this variant's if set, else the original's. Wool is taken per component
        // with this variant winning, so with this = (null model, asset A) and original = (model M,
        // asset B) the result is (M, A).
        return new SheepClientVariant(
            mergePriority(original.priority()),
            mergeModelAndTexture(original.modelAndTexture()),
            mergeConditions(original.condition()),
            mergeCustomFields(original.customFields()),
            this.getUndercoatTexture().orElse(sheepOriginal.undercoatTexture()),
            mergeWoolModelAndTexture(sheepOriginal.woolModelAndTexture())
        );
    }

    public static SheepClientVariant.Builder builder(int priority, class_10693<SheepVariantModel> modelAndTexture, class_10726 undercoatTexture, class_10693<SheepWoolVariantModel> woolModelAndTexture) {
        return new SheepClientVariant.Builder(priority, modelAndTexture, undercoatTexture, woolModelAndTexture);
    }

    public static SheepClientVariant.Builder extension() {
        // Every value starts null, so the caller sets the undercoat and wool before build(), or
        // the result fails validate() unless it is merged onto an original that has them.
        return new SheepClientVariant.Builder(-1, null, null, null);
    }

    private OptionalModelAndTexture<SheepWoolVariantModel> mergeWoolModelAndTexture(OptionalModelAndTexture<SheepWoolVariantModel> original) {
        // The argument order matters: OptionalModelAndTexture.merge prefers its argument, so this
        // variant's wool model and asset override the original's.
        return original.merge(this.woolModelAndTexture);
    }

    /**
     * A {@link Builder} for {@link SheepClientVariant}s. Use {@link SheepClientVariant#builder(int, class_10693, class_10726, class_10693)}.
     */
    public static class Builder extends ClientVariant.Builder<SheepClientVariant.Builder, SheepClientVariant, SheepVariantModel> {
        private class_10726 undercoatTexture;
        private OptionalModelAndTexture<SheepWoolVariantModel> woolModelAndTexture;

        protected Builder(int priority, class_10693<SheepVariantModel> modelAndTexture, class_10726 undercoatTexture, class_10693<SheepWoolVariantModel> woolModelAndTexture) {
            super(priority, modelAndTexture);
            this.undercoatTexture = undercoatTexture;
            if (woolModelAndTexture != null) {
                // Copies the two components of the given class_10693 into an
                // OptionalModelAndTexture, which the wool setters later replace one half at a
                // time.
                this.woolModelAndTexture = new OptionalModelAndTexture<>(woolModelAndTexture.comp_3572(), woolModelAndTexture.comp_3573());
            } else {
                // Empty, so the wool setters and merging have something to work on
                this.woolModelAndTexture = new OptionalModelAndTexture<>(null, null);
            }
        }

        /**
         * Sets the texture of the undercoat to be applied with this variant.
         * @return {@code this}, for chaining.
         */
        public SheepClientVariant.Builder withUndercoatTexture(class_10726 texture) {
            this.undercoatTexture = texture;
            return this;
        }

        /**
         * Sets the details for the {@link SheepWoolVariantModel} to be applied with this variant.
         * @return {@code this}, for chaining.
         */
        public SheepClientVariant.Builder withWoolModel(SheepWoolVariantModel sheepWoolVariantModel) {
            // Keeps the current wool asset, so calling withWoolTexture before or after this gives
            // the same pair.
            this.woolModelAndTexture = new OptionalModelAndTexture<>(sheepWoolVariantModel, this.woolModelAndTexture.asset());
            return this;
        }

        /**
         * Sets the texture of the wool layer to be applied on this variant.
         * @return {@code this}, for chaining.
         */
        public SheepClientVariant.Builder withWoolTexture(class_10726 clientAsset) {
            this.woolModelAndTexture = new OptionalModelAndTexture<>(this.woolModelAndTexture.model(), clientAsset);
            return this;
        }

        /**
         * Builds a new {@link SheepClientVariant} with different variables depending on what is given to the builder.
         * Depending on whether you used {@link SheepClientVariant#builder(int, class_10693, class_10726, class_10693)} or
         * {@link SheepClientVariant#extension()}, you may have to call {@link #withUndercoatTexture(class_10726)}
         * to add the default undercoat texture.
         *
         * @return A new {@link SheepClientVariant}
         */
        @Override
        public SheepClientVariant build() {
            // The wool pair is passed as it stands, so an unset wool model or asset stays null and
            // is caught by validate().
            return new SheepClientVariant(this.priority, this.modelAndTexture, this.buildCondition(), new HashMap<>(this.customFields), this.undercoatTexture, this.woolModelAndTexture);
        }
    }
}
