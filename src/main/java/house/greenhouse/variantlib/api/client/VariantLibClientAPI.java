package house.greenhouse.variantlib.api.client;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.ClientVariantType;
import house.greenhouse.variantlib.api.variant.CustomVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.model.VariantModel;
import house.greenhouse.variantlib.impl.client.VariantLibClientRegistryImpl;
import house.greenhouse.variantlib.impl.client.duck.Duck_VariantHolderRenderState;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.util.concurrent.TimeUnit;

import net.minecraft.class_10042;
import net.minecraft.class_10693;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_5599;
import net.minecraft.class_583;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

/**
 * The main API class for client-side functionality in VariantLib.
 */
public class VariantLibClientAPI {
    /**
     * Entries expire five seconds after they were last read or written. A client variant that is
     * drawn every frame keeps its pair cached, and one that stops being drawn lets the pair go.
     */
    private static final Cache<ClientVariant<?>, class_10693<? extends VariantModel>> MODEL_AND_TEXTURE_CACHE = CacheBuilder.newBuilder()
        .expireAfterAccess(5, TimeUnit.SECONDS)
        .build();

    /**
     * Creates a model for a specific {@link VariantModel}. <br>
     * If you are looking for a way to link a specific {@link VariantModel} to your own custom model, you will need to use
     * {@link VariantLibClientRegistry#registerModelCreator(class_5321, MapCodec, ModelCreator)} to register a {@link ModelCreator} for your own
     * {@link VariantModel} type or register a {@link ModelCreator} for a specific variant using
     * {@link VariantLibClientRegistry#registerSpecificModelCreator(class_5321, MapCodec, ModelCreator)}.
      *
     * @param variantModel The {@link VariantModel} to create the model from.
     * @param variantRegistry The {@link class_2378} of the variant type.
     * @param modelSet The {@link class_5599} to use for creating the model.
     * @param baby Whether the model should be the baby model.
     * @param <V> The specific {@link Variant} type.
     * @param <M> The specific {@link class_583} type.
     * @return The created model, or null if no model can be made
     */
    @Nullable
    public static <V, M extends class_583<?>> M createModel(VariantModel variantModel, class_5321<? extends class_2378<V>> variantRegistry, class_5599 modelSet, boolean baby) {
        // The model's own typeRegistryKey picks the creator. variantRegistry is passed along next
        // to it.
        return VariantLibClientRegistryImpl.createModel(variantModel.typeRegistryKey(), variantModel, variantRegistry, modelSet, baby);
    }

    /**
     * Retrieves a {@link class_10693} for a specific {@link class_10042} from a {@link ClientVariantType}. <br>
     * Falls back to the model and texture of the render state's variant if no {@link ClientVariant} is found.
     *
     * @param clientVariantType The {@link ClientVariantType} to retrieve the {@link class_10693} from.
     * @param renderState The {@link class_10042} to retrieve the {@link class_10693} for.
     * @param <V> The {@link Variant} type.
     * @param <M> The {@link VariantModel} type.
     * @param <C> The {@link ClientVariant} type.
     * @param <T> The {@link ClientVariantType} type.
     * @return The {@link class_10693} for the {@link class_10042}, or null if not found.
     */
    public static <V extends Variant<?>, M extends VariantModel, C extends ClientVariant<M>, T extends ClientVariantType<V, M, C>> class_10693<M> getModelAndTexture(T clientVariantType, class_10042 renderState) {
        // A matching client variant takes precedence over the render state's own variant. The raw
        // fallback runs only when no match is found.
        C clientVariant = getClientVariant(clientVariantType, renderState);
        if (clientVariant != null) {
            return getClientVariantModelAndTexture(clientVariant);
        }

        // A render state that carries no variant holder has no fallback, so the result is null.
        if (renderState instanceof Duck_VariantHolderRenderState variantHolderRenderState) {
            return (class_10693<M>) getModelAndTextureRaw(variantHolderRenderState.variantlib$getVariant());
        }

        return null;
    }

    /**
     * Attempts to look up a {@link ClientVariant} for a specific {@link class_10042} from a {@link ClientVariantType}. <br>
     * For other mods making their own conditions, you can use this method to get the variant where you want without using VariantLib codecs. <br>
     * Returns {@code null} if the variant is not found.
     *
     * @param clientVariantType The {@link ClientVariantType} to look up the {@link ClientVariant} of.
     * @param renderState The {@link class_10042} to get the {@link ClientVariant} from.
     * @param <V> The {@link Variant} type.
     * @param <M> The {@link VariantModel} type.
     * @param <C> The {@link ClientVariant} type.
     * @param <T> The {@link ClientVariantType} type.
     * @return The {@link ClientVariant} for the {@link class_10042}, or null if not found.
     */
    @Nullable
    public static <V extends Variant<?>, M extends VariantModel, C extends ClientVariant<M>, T extends ClientVariantType<V, M, C>> C getClientVariant(T clientVariantType, class_10042 renderState) {
        return VariantLibClientRegistryImpl.getClientVariant(clientVariantType, renderState);
    }

    /**
     * Retrieves the {@link class_10693} for a specific {@link Variant} holder. <br>
     * This method is for retrieving the model and texture of vanilla variants that have not been added to VariantLib's rendering system.
     *
     * @param holder The {@link class_6880} of the specific variant
     * @return The {@link class_10693} associated with the variant
     * @param <V> The specific {@link Variant} type.
     */
    @Nullable
    public static <V> class_10693<? extends VariantModel> getModelAndTextureRaw(class_6880<V> holder) {
        // Nothing is read unless holder.method_40227() is true. Otherwise the result is null.
        if (holder.method_40227()) {
            // CustomVariant is tested first, so a value that also has
            // Duck_MinecraftVariantExtraData uses its own modelAndTexture.
            if (holder.comp_349() instanceof CustomVariant<?> variant) {
                return variant.modelAndTexture();
            } else if (holder.comp_349() instanceof Duck_MinecraftVariantExtraData<?> variantExtraData) {
                return variantExtraData.variantlib$getNonEnumModel();
            }
        }
        return null;
    }

    /**
     * Retrieves or creates a {@link class_10693} for a specific {@link ClientVariant}.
     *
     * @param clientVariant The {@link ClientVariant} to retrieve the model and texture for.
     * @param <M> The specific {@link VariantModel} type.
     * @return The {@link class_10693} for the {@link ClientVariant}.
     */
    public static <M extends VariantModel> class_10693<M> getClientVariantModelAndTexture(ClientVariant<?> clientVariant) {
        // The pair is built only on a miss. Both parts must be present, because orElseThrow throws
        // NoSuchElementException on an empty model or asset, and then nothing is cached.
        if (!MODEL_AND_TEXTURE_CACHE.asMap().containsKey(clientVariant)) {
            MODEL_AND_TEXTURE_CACHE.put(clientVariant,
                    new class_10693<>(
                            (M) clientVariant.modelAndTexture().getModel().orElseThrow(),
                            clientVariant.modelAndTexture().getAsset().orElseThrow()
                    ));
        }
        // The cast to M is unchecked, so the caller's M must match the client variant's model
        // type.
        return (class_10693<M>) MODEL_AND_TEXTURE_CACHE.getIfPresent(clientVariant);
    }

    /**
     * Returns the render state's holder only when its key's registry equals the requested one.
     * Otherwise, or when the state carries no holder, it returns null.
     */
    public static <V extends Variant<?>> class_6880<V> getVariantFromRenderState(class_5321<class_2378<V>> registry, class_10042 renderState) {
        // A holder without a key maps to null here, and null never equals the given registry.
        if (renderState instanceof Duck_VariantHolderRenderState variantRenderState && variantRenderState.variantlib$getVariant() != null && registry.equals(variantRenderState.variantlib$getVariant().method_40230().map(class_5321::method_58273).orElse(null))) {
            return (class_6880<V>) variantRenderState.variantlib$getVariant();
        }
        return null;
    }
}
