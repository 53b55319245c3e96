package house.greenhouse.variantlib.impl.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Hides the vanilla enum "model" key from a vanilla variant codec, so that the library's own
 * "model" field can hold any model.
 */
public class ModelFieldRemovedMapCodec {
	private static final String MODEL = "model";

	/**
	 * Decoding hands the original codec the "model" value when it is an enum name, and
	 * fallbackEnumModel otherwise. Encoding leaves the original's "model" out.
	 */
	public static <V, E extends Enum<E>> MapCodec<V> create(MapCodec<V> original, Codec<E> modelEnumCodec, E fallbackEnumModel) {
		return new MapCodec<>() {
			@Override
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return original.keys(ops);
			}

			@Override
			public <T> DataResult<V> decode(DynamicOps<T> ops, MapLike<T> input) {
				T model = input.get(MODEL);
				E enumModel = model == null ? fallbackEnumModel : modelEnumCodec.parse(ops, model).result().orElse(fallbackEnumModel);
				// Every other key passes through unchanged.
				Map<T, T> withEnumModel = new LinkedHashMap<>();
				input.entries().forEach(entry -> withEnumModel.put(entry.getFirst(), entry.getSecond()));
				withEnumModel.put(ops.createString(MODEL), modelEnumCodec.encodeStart(ops, enumModel).getOrThrow());
				return original.decode(ops, MapLike.forMap(withEnumModel, ops));
			}

			@Override
			public <T> RecordBuilder<T> encode(V input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				DataResult<MapLike<T>> encoded = original.codec().encodeStart(ops, input).flatMap(map -> ops.getMap(ops.remove(map, MODEL)));
				encoded.resultOrPartial().ifPresent(map -> map.entries().forEach(entry -> prefix.add(entry.getFirst(), entry.getSecond())));
				return prefix.withErrorsFrom(encoded);
			}
		};
	}
}
