package house.greenhouse.variantlib.api.client.variant.cow;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.OptionalModelAndTexture;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.NormalCowVariantModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10693;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link ClientVariant} intended for cows, which can override the usage of a
 * {@link CowVariantModel} and its related things like texture for a specific condition when rendering.
 * <p>
 * See basic {@link ClientVariant} methods and supertype documentation for further details.
 *
 * @see ClientVariant
 * @see CowVariantModel
 */
public class CowClientVariant extends ClientVariant<CowVariantModel> {
	/**
	 * A missing condition decodes to null rather than an empty Optional, matching the nullable
	 * constructor parameter; codecStart also receives a NormalCowVariantModel instance alongside
	 * the model codec.
	 */
	public static final Codec<CowClientVariant> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst, CowVariantModel.CODEC, new NormalCowVariantModel(), CowClientVariant.class).apply(inst, (priority, modelAndTexture, condition, customFields) -> new CowClientVariant(priority, modelAndTexture, condition.orElse(null), customFields)));

    public CowClientVariant(int priority, OptionalModelAndTexture<CowVariantModel> modelAndTexture, @Nullable ClientVariantCondition condition, Map<CustomFieldType<?>, Object> customFields) {
        super(priority, modelAndTexture, condition, customFields);
    }

    @Override
    public CowClientVariant merge(ClientVariant<CowVariantModel> original) {
        // original may be any ClientVariant of CowVariantModel, including subclasses; only
        // priority, model and texture, condition and custom fields are combined, so anything a
        // subclass adds is dropped.
        return new CowClientVariant(mergePriority(original.priority()), mergeModelAndTexture(original.modelAndTexture()), mergeConditions(original.condition()), mergeCustomFields(original.customFields()));
    }

    /**
     * Builder method for a {@link CowClientVariant}.
     *
     * @param priority the priority of the variant
     * @param modelAndTexture the texture path, model, and model part consumer to use
     * @return the created {@link CowClientVariant}
     */
    public static Builder builder(int priority, class_10693<CowVariantModel> modelAndTexture) {
        return new Builder(priority, modelAndTexture);
    }

    /**
     * Builder method for an extension-only {@link CowClientVariant}.
     *
     * @return the created {@link CowClientVariant} with a priority of -1
     */
    public static Builder extension() {
        // Passes null for modelAndTexture, so the builder starts with an empty pair for withModel
        // and withTexture to fill.
        return new Builder(-1, null);
    }

    @SuppressWarnings("AccessStaticViaInstance")
    public static class Builder extends ClientVariant.Builder<Builder, CowClientVariant, CowVariantModel> {
        protected Builder(int priority, class_10693<CowVariantModel> modelAndTexture) {
            super(priority, modelAndTexture);
        }

        @Override
        public CowClientVariant build() {
            // Reads the inherited priority, modelAndTexture and customFields as they stand when
            // build is called.
            return new CowClientVariant(priority, modelAndTexture, buildCondition(), new HashMap<>(customFields));
        }
    }
}
