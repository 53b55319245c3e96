// Stand-in for DataFixerUpper's RecordCodecBuilder, written for this project's build.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * One field of a record of type O: its MapCodec and its getter. Fields are grouped with
 * Instance.group and turned into the record's codec by apply, then create/mapCodec.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
		this.getter = getter;
		this.codec = codec;
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(getter, codec);
	}

	@SuppressWarnings("unchecked")
	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
		return (RecordCodecBuilder<O, F>) box;
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return unbox(builder.apply(new Instance<>())).codec;
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return mapCodec(builder).codec();
	}

	/**
	 * The record built by function from the fields' values. Decoding gives a partial record when
	 * every field has a value or partial value; encoding writes each field through its getter.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <K, R> App<K, R> combine(List<? extends App<K, ?>> boxes, Function<Object[], R> function) {
		List<RecordCodecBuilder<Object, ?>> fields = (List) boxes;
		return (App) new RecordCodecBuilder<Object, R>(o -> (R) o, new MapCodec<R>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return fields.stream().flatMap(f -> f.codec.keys(ops));
			}

			public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
				Object[] values = new Object[fields.size()];
				List<DataResult<?>> results = new ArrayList<>();
				boolean complete = true;
				for (int i = 0; i < values.length; i++) {
					DataResult<?> result = fields.get(i).codec.decode(ops, input);
					results.add(result);
					if (result.hasResultOrPartial()) values[i] = result.getPartialOrThrow();
					else complete = false;
				}
				return DataResult.combine(complete ? function.apply(values) : null, results);
			}

			public <T> RecordBuilder<T> encode(R input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				fields.forEach(f -> f.encodeFrom(input, ops, prefix));
				return prefix;
			}
		});
	}

	private <T> void encodeFrom(O object, DynamicOps<T> ops, RecordBuilder<T> prefix) {
		codec.encode(getter.apply(object), ops, prefix);
	}

	/** Type marker for the fields of a record of type O. */
	public static final class Mu<O> {
	}

	/**
	 * In this stub group stops at eight fields, while DataFixerUpper's Instance goes up to
	 * sixteen, so a record codec with more fields does not compile against it.
	 */
	public static final class Instance<O> {
		public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) {
			return new Products.P1<>(List.of(t1));
		}

		public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
			return new Products.P2<>(List.of(t1, t2));
		}

		public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
			return new Products.P3<>(List.of(t1, t2, t3));
		}

		public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4) {
			return new Products.P4<>(List.of(t1, t2, t3, t4));
		}

		public <T1, T2, T3, T4, T5> Products.P5<Mu<O>, T1, T2, T3, T4, T5> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4, App<Mu<O>, T5> t5) {
			return new Products.P5<>(List.of(t1, t2, t3, t4, t5));
		}

		public <T1, T2, T3, T4, T5, T6> Products.P6<Mu<O>, T1, T2, T3, T4, T5, T6> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4, App<Mu<O>, T5> t5, App<Mu<O>, T6> t6) {
			return new Products.P6<>(List.of(t1, t2, t3, t4, t5, t6));
		}

		public <T1, T2, T3, T4, T5, T6, T7> Products.P7<Mu<O>, T1, T2, T3, T4, T5, T6, T7> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4, App<Mu<O>, T5> t5, App<Mu<O>, T6> t6, App<Mu<O>, T7> t7) {
			return new Products.P7<>(List.of(t1, t2, t3, t4, t5, t6, t7));
		}

		public <T1, T2, T3, T4, T5, T6, T7, T8> Products.P8<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4, App<Mu<O>, T5> t5, App<Mu<O>, T6> t6, App<Mu<O>, T7> t7, App<Mu<O>, T8> t8) {
			return new Products.P8<>(List.of(t1, t2, t3, t4, t5, t6, t7, t8));
		}
	}
}
