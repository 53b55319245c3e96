package house.greenhouse.variantlib.api.client.variant;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.client.ClientCustomFieldsCodec;
import house.greenhouse.variantlib.api.client.variant.condition.AllOfClientVariantCondition;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.OptionalModelAndTexture;
import house.greenhouse.variantlib.api.data.field.CustomFieldProvider;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.model.VariantModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_10693;
import net.minecraft.class_10726;
import net.minecraft.class_5699;

import org.jetbrains.annotations.Nullable;

/**
 * The {@link ClientVariant} class is for defining the client-side variant data.
 * This is where you will be able to define the model and texture to be used, the condition to use this variant, and the custom fields / data.
 *
 * When making a new {@link ClientVariant} type, you will need to follow how {@link CowClientVariant CowClientVariant} is made, create a {@link MapCodec} and {@link Builder}.
 *
 * @param <M> The specific {@link VariantModel} type for the {@link ClientVariant}.
 */
public abstract class ClientVariant<M extends VariantModel> implements CustomFieldProvider {
    /**
     * Decoding without a 'priority' field gives -1, which validate rejects. Data-driven variants
     * therefore need a value of 0 or more.
     */
    private final int priority;
    private final OptionalModelAndTexture<M> modelAndTexture;
    /**
     * Null means there is no condition. getCondition wraps it as an empty Optional for the codec.
     */
    @Nullable
    private final ClientVariantCondition condition;
    /**
     * The map passed in is kept as is, so later changes to it show through customFields().
     */
    private final Map<CustomFieldType<?>, Object> customFields;

    public ClientVariant(int priority, OptionalModelAndTexture<M> modelAndTexture, @Nullable ClientVariantCondition condition, Map<CustomFieldType<?>, Object> customFields) {
        this.priority = priority;
        this.modelAndTexture = modelAndTexture;
        this.condition = condition;
        this.customFields = customFields;
    }

    /**
     * The priority of the {@link ClientVariant}, the higher the priority, the earlier the {@link ClientVariant} will be prioritized.
     *
     * @return The priority of the {@link ClientVariant}.
     */
    public int priority() {
        return this.priority;
    }

    /**
     * The model and texture of the {@link ClientVariant}.
     *
     * @return The {@link OptionalModelAndTexture} of the {@link ClientVariant}.
     */
    public OptionalModelAndTexture<M> modelAndTexture() {
        return this.modelAndTexture;
    }

    /**
     * The {@link ClientVariantCondition} of the {@link ClientVariant}.
     *
     * @return The {@link ClientVariantCondition} of the {@link ClientVariant}.
     */
    @Nullable
    public ClientVariantCondition condition() {
        return this.condition;
    }

    /**
     * The custom fields / data of the {@link ClientVariant}. This can be found via {@link #getField(CustomFieldType)} or with
     * {@link CustomFieldType#getFromProvider(CustomFieldProvider)}.
     *
     * @return The custom fields / data of the {@link ClientVariant}.
     */
    @Override
    public Map<CustomFieldType<?>, Object> customFields() {
        return this.customFields;
    }

    /**
     * Returns a new {@link ClientVariant} with the original properties merged with the current {@link ClientVariant}.
     *
     * @param original The original {@link ClientVariant} to merge with.
     * @return A new {@link ClientVariant} with the original properties merged.
     */
    public abstract ClientVariant<M> merge(ClientVariant<M> original);

    /**
     * A base builder for the {@link ClientVariant} class, for ease of use when creating a new {@link ClientVariant}.
     * This can and should be overridden for specific {@link ClientVariant} implementations.
     *
     * @param <B> The specific {@link Builder} type, this is {@code B} for {@link Builder#withModel(VariantModel)} ect.
     * @param <V> The specific {@link ClientVariant} type.
     * @param <M> The specific {@link VariantModel} type for the {@link ClientVariant}.
     */
    public static abstract class Builder<B extends Builder<B, V, M>, V extends ClientVariant<M>, M extends VariantModel> {
        protected final int priority;
        protected OptionalModelAndTexture<M> modelAndTexture;
        @Nullable
        protected ClientVariantCondition.Builder condition;
        /**
         * Each builder gets its own map. Adding the same field twice replaces the earlier value
         * instead of merging it.
         */
        protected Map<CustomFieldType<?>, Object> customFields = new HashMap<>();

        public abstract V build();

        protected Builder(int priority, class_10693<M> modelAndTexture) {
            this.priority = priority;
            this.modelAndTexture = modelAndTexture != null ? new OptionalModelAndTexture<>(modelAndTexture.comp_3572(), modelAndTexture.comp_3573()) : new OptionalModelAndTexture<>(null, null);
        }

        /**
         * Only the model is swapped; the current asset is kept.
         */
        public B withModel(M model) {
            this.modelAndTexture = new OptionalModelAndTexture<>(model, this.modelAndTexture.asset());
            return (B) this;
        }

        /**
         * Only the texture is swapped; the current model is kept.
         */
        public B withTexture(class_10726 texture) {
            this.modelAndTexture = new OptionalModelAndTexture<>(this.modelAndTexture.model(), texture);
            return (B) this;
        }

        public B withCondition(ClientVariantCondition.Builder condition) {
            // Repeated calls are combined with and(), so every condition added must hold. The
            // first call just stores its condition.
            if (this.condition != null) {
                this.condition = this.condition.and(condition);
            } else {
                this.condition = condition;
            }
            return (B) this;
        }

        public <T> B witHCustomField(CustomFieldType<T> customField, T value) {
            this.customFields.put(customField, value);
            return (B) this;
        }

        protected ClientVariantCondition buildCondition() {
            // If withCondition was never called, the built variant has a null condition.
            return this.condition != null ? this.condition.build() : null;
        }
    }

    /**
     * A method to start building the {@link MapCodec} for the {@link ClientVariant}.
     * This is important to include everything required and ensure modularity with one another.
     *
     * @param instance The {@link RecordCodecBuilder.Instance} to use for building the codec.
     * @param modelCodec The {@link Codec} for the specific {@link VariantModel}.
     * @param defaultModel The default {@link VariantModel} to use if the {@link ClientVariant} does not have one.
     * @param variantClass The specific {@link ClientVariant} class.
     * @return The grouped fields for building the {@link MapCodec} for the {@link ClientVariant}.
     * @param <M> The specific {@link VariantModel} type.
     * @param <V> The specific {@link ClientVariant} type.
     */
    protected static <M extends VariantModel, V extends ClientVariant<M>> Products.P4<RecordCodecBuilder.Mu<V>, Integer, OptionalModelAndTexture<M>, Optional<ClientVariantCondition>, Map<CustomFieldType<?>, Object>> codecStart(RecordCodecBuilder.Instance<V> instance, Codec<M> modelCodec, M defaultModel, Class<V> variantClass) {
        // The field order here sets the argument order of the P4 that subclasses apply: priority,
        // modelAndTexture, optional condition, custom fields.
        return instance.group(
            class_5699.field_33441.optionalFieldOf("priority", -1).forGetter(ClientVariant::priority),
            OptionalModelAndTexture.codec(modelCodec, defaultModel).forGetter(ClientVariant::modelAndTexture),
            ClientVariantCondition.CODEC.optionalFieldOf("condition").forGetter(ClientVariant::getCondition),
            ClientCustomFieldsCodec.codec(variantClass).forGetter(ClientVariant::customFields)
        );
    }

    /**
     * The optional 'condition' field needs a getter that returns an Optional. A null condition is
     * encoded as absent.
     */
    protected Optional<ClientVariantCondition> getCondition() {
        return Optional.ofNullable(this.condition());
    }

    /**
     * Validates the {@link ClientVariant} to ensure that it has all the required fields.
     * This is for JSON based {@link ClientVariant ClientVariants} to ensure that they have all the required fields.
     *
     * @throws Exception If the {@link ClientVariant} is not valid.
     */
    public void validate() throws Exception {
        // Zero is the lowest priority accepted, so the codec default of -1 fails here.
        if (this.priority() < 0) throw new IllegalStateException("Client variant does not have a valid 'priority' field.");
        if (this.modelAndTexture().model() == null) throw new IllegalStateException("Client variant does not have a valid 'model' field.");
        if (this.modelAndTexture().asset() == null) throw new IllegalStateException("Client variant does not have a valid 'asset_id' field.");
    }

    /**
     * Taking the maximum means a merge never lowers priority. For example, 3 merged onto 7 gives
     * 7.
     */
    protected int mergePriority(int original) {
        return Math.max(this.priority(), original);
    }

    protected OptionalModelAndTexture<M> mergeModelAndTexture(OptionalModelAndTexture<M> original) {
        // Calls the original's merge with this variant's pair as the argument. Which side wins for
        // each part is decided there.
        return original.merge(this.modelAndTexture);
    }

    /**
     * With both conditions set, both must hold. If only one is set, it is used unchanged. If both
     * are null, the result is null.
     */
    protected ClientVariantCondition mergeConditions(ClientVariantCondition original) {
        if (original != null && this.condition != null) {
            return new AllOfClientVariantCondition(List.of(original, this.condition));
        } else if (this.condition != null) {
            return this.condition;
        }
        return original;
    }

    protected Map<CustomFieldType<?>, Object> mergeCustomFields(Map<CustomFieldType<?>, Object> original) {
        Map<CustomFieldType<?>, Object> newMap = new HashMap<>();
        // Keys present in both maps show up twice in this list. The second pass recomputes the
        // same value and overwrites the entry, so the result is the same.
        for (CustomFieldType<?> customField : Stream.concat(original.keySet().stream(), this.customFields().keySet().stream()).toList()) {
            Object originalValue = original.get(customField);
            Object newValue = this.customFields().get(customField);

            // When a field has a value on both sides, the field type merges the two. Otherwise the
            // value that is present is used, with this variant's value preferred. A null value
            // counts as absent.
            Object finalValue = originalValue != null && newValue != null
                ? ((CustomFieldType) customField).merge(originalValue, newValue)
                : newValue != null ? newValue : originalValue;

            newMap.put(customField, finalValue);
        }
        return newMap;
    }
}
