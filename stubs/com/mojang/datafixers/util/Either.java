// Stand-in for DataFixerUpper's Either, written for this project's build.
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Function;

/** Exactly one side is present; values are not null. */
public record Either<L, R>(Optional<L> left, Optional<R> right) {
	public static <L, R> Either<L, R> left(L value) {
		return new Either<>(Optional.of(value), Optional.empty());
	}

	public static <L, R> Either<L, R> right(R value) {
		return new Either<>(Optional.empty(), Optional.of(value));
	}

	public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
		return left.isPresent() ? l.apply(left.get()) : r.apply(right.orElseThrow());
	}

	public static <U> U unwrap(Either<? extends U, ? extends U> either) {
		return either.map(Function.identity(), Function.identity());
	}
}
