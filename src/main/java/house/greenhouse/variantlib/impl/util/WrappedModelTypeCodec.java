package house.greenhouse.variantlib.impl.util;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.function.Function;

/**
 * A model field that takes either a full model or a vanilla model enum name, the latter mapped to
 * its model through the given map. Models are always written in full.
 */
public class WrappedModelTypeCodec {
	/**
	 * Typed as Object because the callers read the model through the raw variant duck.
	 */
	@SuppressWarnings("unchecked")
	public static <E, M> Codec<Object> create(Codec<E> modelEnumCodec, Codec<M> modelCodec, Map<E, M> mapper) {
		return Codec.either(modelCodec, modelEnumCodec).xmap(either -> either.<Object>map(Function.identity(), mapper::get), model -> Either.left((M) model));
	}
}
