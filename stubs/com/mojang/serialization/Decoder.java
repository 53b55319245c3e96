// Stand-in for DataFixerUpper's Decoder, written for this project's build.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

/** Decodes values of type A from any format given by a DynamicOps. */
public interface Decoder<A> {
	/** The second element of the pair is the input left over (empty() for non-map codecs). */
	<T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return decode(ops, input).map(Pair::getFirst);
	}

	default <B> Decoder<B> map(Function<? super A, ? extends B> function) {
		Decoder<A> self = this;
		return new Decoder<>() {
			public <T> DataResult<Pair<B, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).map(p -> Pair.of(function.apply(p.getFirst()), p.getSecond()));
			}
		};
	}
}
