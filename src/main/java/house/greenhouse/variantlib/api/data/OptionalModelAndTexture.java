/*
 * Pairs an optional model of any type with an optional class_10726 asset, both nullable. It
 * provides a map codec whose keys can be prefixed, and a merge that overlays one pair on another.
 */
package house.greenhouse.variantlib.api.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_10726;

import org.jetbrains.annotations.Nullable;

public record OptionalModelAndTexture<T>(
    @Nullable T model,
    @Nullable class_10726 asset
) {
    public Optional<T> getModel() {
        return Optional.ofNullable(this.model);
    }

    public Optional<class_10726> getAsset() {
        return Optional.ofNullable(this.asset);
    }

    public static <T> MapCodec<OptionalModelAndTexture<T>> codec(Codec<T> modelCodec, T entityModel) {
        return codec(modelCodec, entityModel, "");
    }

    public OptionalModelAndTexture<T> merge(OptionalModelAndTexture<T> other) {
        // Each half of other wins when non-null, otherwise this pair's value is kept; for example
        // (null, A).merge((M, null)) gives (M, A).
        return new OptionalModelAndTexture<>(other.getModel().orElse(this.model), other.getAsset().orElse(this.asset));
    }

    public static <T> MapCodec<OptionalModelAndTexture<T>> codec(Codec<T> modelCodec, T entityModel, String additionalName) {
        // additionalName is prepended to both keys, so an empty prefix reads 'model' and
        // 'asset_id'; both fields are optional, and absent keys decode to null.
        return RecordCodecBuilder.mapCodec(
            inst -> inst.group(
                modelCodec.optionalFieldOf(additionalName + "model").forGetter(OptionalModelAndTexture::getModel),
                class_10726.field_56393.optionalFieldOf(additionalName + "asset_id").forGetter(OptionalModelAndTexture::getAsset)
            ).apply(inst, (t, clientAsset) -> new OptionalModelAndTexture<>(t.orElse(null), clientAsset.orElse(null)))
        );
    }
}
