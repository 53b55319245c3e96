package house.greenhouse.variantlib.api.client;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.ClientVariantType;
import house.greenhouse.variantlib.api.client.variant.condition.ClientVariantCondition;
import house.greenhouse.variantlib.api.data.field.CustomFieldProvider;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.variant.model.VariantModel;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5599;
import net.minecraft.class_583;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side registration point for client variant types, condition codecs keyed by class_2960,
 * aliases, custom fields and model creators. A model creator is registered with a registry key and
 * a MapCodec. That codec has to be the same one the VariantModel is decoded with, otherwise the
 * creator is never matched to the model.
 */
public interface VariantLibClientRegistry {
    /**
     * Registers a {@link ClientVariantType} to the {@link VariantLibClientRegistry}
     *
     * @param clientVariantType The {@link ClientVariantType} to register.
     * @param <V> The specific {@link Variant Variant} type for the {@link ClientVariantType}.
     * @param <M> The specific {@link VariantModel} type for the {@link ClientVariant} type.
     * @param <C> The specific {@link ClientVariant} type.
     */
    <V, M extends VariantModel, C extends ClientVariant<M>> void registerClientVariantType(ClientVariantType<V, M, C> clientVariantType);

    /**
     * Registers a {@link ClientVariantCondition} to the {@link VariantLibClientRegistry}
     *
     * @param conditionId The {@link class_2960} of the condition.
     * @param mapCodec    The {@link MapCodec} for the condition.
     */
    void registerClientVariantCondition(class_2960 conditionId, MapCodec<? extends ClientVariantCondition> mapCodec);

    void addClientVariantPathAlias(ClientVariantType<?, ?, ?> clientVariantType, String alias);

    void addClientVariantConditionNamespaceAlias(String alias);

    /**
     * Adds a {@link CustomFieldType} to the map of custom fields
     *
     * @param fieldProvider The {@link CustomFieldProvider} to add the field to.
     * @param fieldType     The {@link CustomFieldType} to add.
     * @param <T>           The type of the field.
     */
    <T> void addCustomField(Class<? extends CustomFieldProvider> fieldProvider, CustomFieldType<T> fieldType);

    /**
     * Registers a {@link ModelCreator} to a {@link VariantModel} to be able to create a model for that {@link VariantModel} in game
     *
     * @param variantModelTypeId The {@link class_5321} of the {@link class_2378} of {@link MapCodec MapCodecs} containing the {@link VariantModel}s. <br>
     *                           This will allow other mods to add other models to their {@link MapCodec MapCodecs} and have
     *                           {@link VariantLibClientAPI#createModel(VariantModel, class_5321, class_5599, boolean)} work with those custom models.
     * @param codec              The {@link MapCodec}, this needs to match the {@link MapCodec} of the {@link SpecificVariantModel}.
     * @param modelCreator       The {@link ModelCreator} to create the model with.
     * @param <M>                The resulting {@link class_583} type of the {@link ModelCreator}.
     * @param <VM>               The specific {@link VariantModel} type for the {@link ModelCreator}.
     */
    <VM extends VariantModel, M extends class_583<?>> void registerModelCreator(class_5321<? extends class_2378<? extends MapCodec<? extends VariantModel>>> variantModelTypeId, MapCodec<VM> codec, ModelCreator<M, VM> modelCreator);

    /**
     * Registers a {@link ModelCreator} to a specific {@link VariantModel} to be able to create a model for that {@link VariantModel} in game.
     *
     * @param variantModelTypeId The {@link class_5321} of the {@link class_2378} of the {@link VariantModel VariantModels}.
     * @param codec              The {@link MapCodec} of the {@link SpecificVariantModel}, this needs to match the {@link SpecificVariant}'s {@link class_2960}.
     * @param modelCreator       The {@link ModelCreator} to create the model with.
     * @param <M>                The resulting {@link class_583} type of the {@link ModelCreator}.
     * @param <V>                The specific {@link Variant} type for the {@link SpecificVariantModel}.
     * @param <VM>               The specific {@link SpecificVariantModel} type for the {@link ModelCreator}.
     */
    <V, M extends class_583<?>, VM extends VariantModel> void registerSpecificModelCreator(class_5321<? extends class_2378<V>> variantModelTypeId, MapCodec<VM> codec, ModelCreator<M, VM> modelCreator);

    /**
     * The {@link ModelCreator} interface is so {@link VariantLibClientRegistry} is able to access the model,
     * to be able to create a model under its {@link VariantModel}. <br>
     * If creating the model is expensive, it is recommended to cache it.
     * Returns null if the model creation fails.
     *
     * @param <M> The resulting {@link class_583} type.
     * @param <VM> The specific {@link VariantModel} type for the {@link ModelCreator}.
     */
    interface ModelCreator<M, VM extends VariantModel> {
        /**
         * Return null when no model can be made instead of throwing.
         * VariantLibClientAPI.createModel is documented to return null in the same case.
         */
        @Nullable
        M createModel(VM variantModel, class_5599 modelSet, boolean baby);
    }
}
