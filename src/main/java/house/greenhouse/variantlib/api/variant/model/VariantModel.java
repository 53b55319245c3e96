package house.greenhouse.variantlib.api.variant.model;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;

import java.util.Collections;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

/**
 * A variant model, identified by the codec it is registered with in its model type registry.
 **/
public interface VariantModel {
    /**
     * Decodes either a bare model type id, for model types that can be decoded from an empty object,
     * or a full object dispatched on its model type.
     **/
    static <M extends VariantModel> Codec<M> codec(class_2378<MapCodec<? extends M>> modelRegistry) {
        // The bare type id form is tried first. It succeeds only when the type's codec turns an
        // empty JSON object into a non-null model, and partial results count. Any other input
        // falls through to the full object form, which is dispatched on its type. A model is
        // encoded as its bare type id only when its codec writes no fields, so nothing is lost.
        return Codec.<M, M>either(
                modelRegistry.method_39673().flatXmap(codec -> {
                    DataResult<? extends M> dataResult = codec.decode((DynamicOps) JsonOps.INSTANCE, MapLike.forMap(Collections.emptyMap(), (DynamicOps) JsonOps.INSTANCE));
                    return dataResult.hasResultOrPartial() && dataResult.getPartialOrThrow() != null
                            ? DataResult.success(dataResult.getPartialOrThrow())
                            : DataResult.error(() ->
                                    "Variant model type '" + modelRegistry.method_10221(codec) +
                                            "' for registry '" + modelRegistry.method_46765().method_29177() +
                                            "' does not have a non-object implementation."
                            );
                },
                        model -> DataResult.success((MapCodec<? extends M>) model.getCodec())
                ),
                modelRegistry.method_39673().dispatch(model -> (MapCodec<? extends M>) model.getCodec(), mapCodec -> mapCodec)
        ).xmap(Either::unwrap, model -> ((MapCodec<M>) model.getCodec()).codec().encodeStart(JsonOps.INSTANCE, model).result().filter(new JsonObject()::equals).isPresent() ? Either.<M, M>left(model) : Either.<M, M>right(model));
    }

    class_5321<? extends class_2378<? extends MapCodec<? extends VariantModel>>> typeRegistryKey();

    MapCodec<? extends VariantModel> getCodec();
}
