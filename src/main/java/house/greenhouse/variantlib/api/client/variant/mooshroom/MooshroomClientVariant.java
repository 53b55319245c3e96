package house.greenhouse.variantlib.api.client.variant.mooshroom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.OptionalModelAndTexture;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.NormalCowVariantModel;
import house.greenhouse.variantlib.impl.util.VariantLibCodecs;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10693;
import net.minecraft.class_2248;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link ClientVariant} intended for mooshrooms, which can override the usage of a
 * {@link CowVariantModel} and its related things like texture for a specific condition when rendering, and can
 * override the block used by these entities.
 * <p>
 * See basic {@link ClientVariant} methods and supertype documentation for further details.
 *
 * @see ClientVariant
 * @see CowVariantModel
 */
public class MooshroomClientVariant extends ClientVariant<CowVariantModel> {
    /**
     * Extends the shared fields with an optional "block" entry read by BLOCK_OR_BLOCK_STATE; an
     * absent entry, like an absent condition, decodes to null.
     */
    public static final Codec<MooshroomClientVariant> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst, CowVariantModel.CODEC, new NormalCowVariantModel(), MooshroomClientVariant.class)
        .and(VariantLibCodecs.BLOCK_OR_BLOCK_STATE.optionalFieldOf("block").forGetter(MooshroomClientVariant::getBlock))
        .apply(inst, (priority, modelAndTexture, condition, customFields, block) -> new MooshroomClientVariant(priority, modelAndTexture, condition.orElse(null), customFields, block.orElse(null))));

    /**
     * Null when neither the decoded data nor the builder supplied one.
     */
    @Nullable
    private final class_2680 block;

    public MooshroomClientVariant(int priority, OptionalModelAndTexture<CowVariantModel> modelAndTexture,
                                  @Nullable ClientVariantCondition condition, Map<CustomFieldType<?>, Object> customFields, @Nullable class_2680 block) {
        super(priority, modelAndTexture, condition, customFields);
        this.block = block;
    }

    @Nullable
    public class_2680 block() {
        return block;
    }

    @Override
    public MooshroomClientVariant merge(ClientVariant<CowVariantModel> original) {
        // original must be a MooshroomClientVariant: passing a CowClientVariant or any other
        // ClientVariant of CowVariantModel throws ClassCastException here.
        MooshroomClientVariant variant = (MooshroomClientVariant) original;
        return new MooshroomClientVariant(mergePriority(original.priority()),
            mergeModelAndTexture(original.modelAndTexture()),
            mergeConditions(original.condition()),
            mergeCustomFields(original.customFields()),
            block != null ? block : variant.block);
    }

    /**
     * Codec getter: a null block is wrapped as empty, so encoding leaves out the "block" field.
     */
    protected Optional<class_2680> getBlock() {
        return Optional.ofNullable(block);
    }

    /**
     * Builder method for a {@link MooshroomClientVariant}.
     *
     * @param priority the priority of the variant
     * @param modelAndTexture the texture path, model, and model part consumer to use
     * @return the created {@link MooshroomClientVariant}
     */
    public static Builder builder(int priority, class_10693<CowVariantModel> modelAndTexture) {
        return new Builder(priority, modelAndTexture);
    }

    /**
     * Builder method for an extension-only {@link MooshroomClientVariant}.
     *
     * @return the created {@link MooshroomClientVariant} with a priority of -1
     */
    public static Builder extension() {
        return new Builder(-1, null);
    }

    @SuppressWarnings("AccessStaticViaInstance")
    public static class Builder extends ClientVariant.Builder<Builder, MooshroomClientVariant, CowVariantModel> {
        /**
         * Stays null unless withBlock or withBlockState is called; both write this field, so the
         * later call wins.
         */
        private class_2680 block;

        protected Builder(int priority, class_10693<CowVariantModel> modelAndTexture) {
            super(priority, modelAndTexture);
        }

        public Builder withBlock(class_2248 block) {
            // block must not be null; only the result of its method_9564 is kept, not the block
            // itself.
            this.block = block.method_9564();
            return this;
        }

        public Builder withBlockState(class_2680 state) {
            // A null state clears any block set earlier.
            block = state;
            return this;
        }

        @Override
        public MooshroomClientVariant build() {
            return new MooshroomClientVariant(priority, modelAndTexture, buildCondition(), new HashMap<>(customFields), block);
        }
    }
}
