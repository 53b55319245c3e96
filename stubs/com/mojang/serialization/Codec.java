// Stand-in for DataFixerUpper's Codec, written for this project's build.
package com.mojang.serialization;

import com.google.common.base.Suppliers;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

/** Decodes values of type A from, and encodes them to, any format given by a DynamicOps. */
public interface Codec<A> extends Decoder<A> {
	Codec<Boolean> BOOL = primitive(DynamicOps::getBooleanValue, DynamicOps::createBoolean);
	Codec<Integer> INT = primitive((ops, in) -> ops.getNumberValue(in).map(Number::intValue), DynamicOps::createNumeric);
	Codec<Float> FLOAT = primitive((ops, in) -> ops.getNumberValue(in).map(Number::floatValue), DynamicOps::createNumeric);
	Codec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString);

	/** Encodes input onto prefix (usually ops.empty()). */
	<T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
		return encode(input, ops, ops.empty());
	}

	@SuppressWarnings("unchecked")
	private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, Object, DataResult<A>> read, BiFunction<DynamicOps<Object>, A, Object> write) {
		return new Codec<>() {
			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return read.apply((DynamicOps<Object>) ops, input).map(a -> Pair.of(a, ops.empty()));
			}

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return ops.mergeToPrimitive(prefix, (T) write.apply((DynamicOps<Object>) ops, input));
			}
		};
	}

	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
			}

			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
				return from.apply(input).flatMap(a -> self.encode(a, ops, prefix));
			}
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		return flatXmap(to, s -> DataResult.success(from.apply(s)));
	}

	/** The checker runs on decode and on encode. */
	default Codec<A> validate(Function<A, DataResult<A>> checker) {
		return flatXmap(checker, checker);
	}

	/** Failed elements are left out of the partial result. */
	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(stream -> {
					List<A> list = new ArrayList<>();
					List<DataResult<A>> results = stream.map(e -> self.parse(ops, e)).toList();
					results.forEach(r -> r.resultOrPartial().ifPresent(list::add));
					return DataResult.combine(Pair.of(list, ops.empty()), results);
				});
			}

			public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
				List<T> list = new ArrayList<>();
				List<DataResult<T>> results = input.stream().map(a -> self.encodeStart(ops, a)).toList();
				results.forEach(r -> r.resultOrPartial().ifPresent(list::add));
				return ops.mergeToList(prefix, list).flatMap(l -> DataResult.combine(l, results));
			}
		};
	}

	/** A map with keys encoded as strings; failed entries are left out of the partial result. */
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
		return dispatchedMap(keyCodec, k -> elementCodec);
	}

	/** Like unboundedMap, with the value codec chosen by the key. */
	@SuppressWarnings("unchecked")
	static <K, V> Codec<Map<K, V>> dispatchedMap(Codec<K> keyCodec, Function<K, Codec<? extends V>> valueCodec) {
		return new Codec<>() {
			public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getMapValues(input).flatMap(entries -> {
					Map<K, V> map = new LinkedHashMap<>();
					List<DataResult<?>> results = new ArrayList<>();
					entries.forEach(entry -> {
						DataResult<K> key = keyCodec.parse(ops, entry.getFirst());
						DataResult<? extends V> value = key.flatMap(k -> valueCodec.apply(k).parse(ops, entry.getSecond()).map(v -> (V) v));
						results.add(value);
						if (value.hasResultOrPartial()) map.put(key.getPartialOrThrow(), value.getPartialOrThrow());
					});
					return DataResult.combine(Pair.of(map, ops.empty()), results);
				});
			}

			public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
				RecordBuilder<T> builder = ops.mapBuilder();
				input.forEach((k, v) -> builder.add(keyCodec.encodeStart(ops, k), ((Codec<V>) valueCodec.apply(k)).encodeStart(ops, v)));
				return builder.build(prefix);
			}
		};
	}

	/** Tries first, then second; encodes with the side the value holds. */
	static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
		return new Codec<>() {
			public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
				DataResult<Pair<Either<F, S>, T>> left = first.decode(ops, input).map(p -> Pair.of(Either.left(p.getFirst()), p.getSecond()));
				if (left.isSuccess()) return left;
				DataResult<Pair<Either<F, S>, T>> right = second.decode(ops, input).map(p -> Pair.of(Either.right(p.getFirst()), p.getSecond()));
				if (right.isSuccess()) return right;
				if (left.hasResultOrPartial()) return left;
				if (right.hasResultOrPartial()) return right;
				return DataResult.error(() -> "Failed to parse either. First: " + left.error().orElseThrow().message() + "; Second: " + right.error().orElseThrow().message());
			}

			public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
				return input.map(f -> first.encode(f, ops, prefix), s -> second.encode(s, ops, prefix));
			}
		};
	}

	/** Decodes with primary, else alternative; encodes with primary. */
	static <T> Codec<T> withAlternative(Codec<T> primary, Codec<? extends T> alternative) {
		return either(primary, alternative).xmap(Either::unwrap, Either::left);
	}

	static <T, U> Codec<T> withAlternative(Codec<T> primary, Codec<U> alternative, Function<U, T> converter) {
		return either(primary, alternative).xmap(e -> e.map(Function.identity(), converter), Either::left);
	}

	/** For codecs that refer to codecs not built yet. */
	static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> delegate) {
		Supplier<Codec<A>> codec = Suppliers.memoize(delegate::get);
		return new Codec<>() {
			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return codec.get().decode(ops, input);
			}

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return codec.get().encode(input, ops, prefix);
			}
		};
	}

	/** A required field: the value sits under key name. */
	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return Stream.of(ops.createString(name));
			}

			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				return value == null ? DataResult.error(() -> "No key " + name + " in " + input) : self.parse(ops, value);
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return prefix.add(name, self.encodeStart(ops, input));
			}
		};
	}

	/** An absent field is empty; a present but invalid one is an error. */
	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return optionalField(name);
	}

	/** The default value is not written when encoding. */
	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalField(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}

	private MapCodec<Optional<A>> optionalField(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return Stream.of(ops.createString(name));
			}

			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				if (value == null) return DataResult.success(Optional.empty());
				return self.parse(ops, value).map(Optional::ofNullable);
			}

			public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
			}
		};
	}

	/** Values of E, with the type (encoded by this codec) under key "type" and the rest inline. */
	default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		return dispatch("type", type, codec);
	}

	default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		return dispatchMap(typeKey, type, codec).codec();
	}

	default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return Stream.of(ops.createString(typeKey));
			}

			public <T> DataResult<E> decode(DynamicOps<T> ops, MapLike<T> input) {
				T key = input.get(typeKey);
				// The missing-key message differs from DataFixerUpper's dispatch codec, which
				// reports "Input does not contain a key [type]: " followed by the input.
				if (key == null) return DataResult.error(() -> "No key " + typeKey + " in " + input);
				return self.parse(ops, key).flatMap(k -> codec.apply(k).decode(ops, input).map(e -> (E) e));
			}

			@SuppressWarnings("unchecked")
			public <T> RecordBuilder<T> encode(E input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				A key = type.apply(input);
				prefix.add(typeKey, self.encodeStart(ops, key));
				return ((MapCodec<E>) codec.apply(key)).encode(input, ops, prefix);
			}
		};
	}
}
