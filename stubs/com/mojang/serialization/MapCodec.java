// Stand-in for DataFixerUpper's MapCodec, written for this project's build.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

/** Decodes a value from some fields of a map, and encodes it into fields of a map. */
public abstract class MapCodec<A> {
	/** The keys this codec reads and writes. */
	public abstract <T> Stream<T> keys(DynamicOps<T> ops);

	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

	public abstract <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);

	/** The codec of a whole map. */
	public Codec<A> codec() {
		MapCodec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(a -> Pair.of(a, input));
			}

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return self.encode(input, ops, ops.mapBuilder()).build(prefix);
			}
		};
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		MapCodec<A> self = this;
		return new MapCodec<>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return self.keys(ops);
			}

			public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
				return self.decode(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s));
			}

			public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				DataResult<? extends A> a = from.apply(input);
				prefix.withErrorsFrom(a);
				return a.hasResultOrPartial() ? self.encode(a.getPartialOrThrow(), ops, prefix) : prefix;
			}
		};
	}

	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}

	/** Reads nothing, writes nothing, and decodes to value. */
	public static <A> MapCodec<A> unit(A value) {
		return unit(() -> value);
	}

	public static <A> MapCodec<A> unit(Supplier<A> value) {
		return new MapCodec<>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return Stream.empty();
			}

			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				return DataResult.success(value.get());
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return prefix;
			}
		};
	}

	/** Treats a codec that reads and writes maps as a MapCodec (an error where it writes no map). */
	public static <A> MapCodec<A> assumeMapUnsafe(Codec<A> codec) {
		return new MapCodec<>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return Stream.empty();
			}

			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				return codec.parse(ops, ops.createMap(input.entries()));
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				DataResult<MapLike<T>> map = codec.encodeStart(ops, input).flatMap(ops::getMap);
				map.resultOrPartial().ifPresent(m -> m.entries().forEach(e -> prefix.add(e.getFirst(), e.getSecond())));
				return prefix.withErrorsFrom(map);
			}
		};
	}
}
