// Stand-in for DataFixerUpper's DataResult, written for this project's build.
package com.mojang.serialization;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** A result, or an error message with an optional partial result. */
public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
	static <R> DataResult<R> success(R result) {
		return new Success<>(result);
	}

	static <R> DataResult<R> error(Supplier<String> message) {
		return new Error<>(message, Optional.empty());
	}

	static <R> DataResult<R> error(Supplier<String> message, R partial) {
		return new Error<>(message, Optional.ofNullable(partial));
	}

	/** Success with value if no part failed; otherwise the parts' errors joined, with value (if not null) as partial. */
	static <R> DataResult<R> combine(R value, List<? extends DataResult<?>> parts) {
		List<Error<?>> errors = parts.stream().<Error<?>>flatMap(p -> p.error().stream()).toList();
		return errors.isEmpty() ? success(value) : error(() -> errors.stream().map(Error::message).collect(Collectors.joining("; ")), value);
	}

	Optional<R> result();

	Optional<Error<R>> error();

	/** The result, or else the partial result. */
	Optional<R> resultOrPartial();

	R getPartialOrThrow();

	<R2> DataResult<R2> map(Function<? super R, ? extends R2> function);

	<R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function);

	/** Turns an error with a partial result into a success, reporting the message. */
	DataResult<R> promotePartial(Consumer<String> onError);

	default boolean isSuccess() {
		return this instanceof Success;
	}

	default boolean isError() {
		return this instanceof Error;
	}

	default boolean hasResultOrPartial() {
		return isSuccess() || resultOrPartial().isPresent();
	}

	default R getOrThrow() {
		if (this instanceof Error<R> e) throw new IllegalStateException(e.message());
		return getPartialOrThrow();
	}

	/**
	 * Unlike DataFixerUpper's Success and Error, these records carry no Lifecycle, so results
	 * built here have no lifecycle to query or combine.
	 */
	record Success<R>(R value) implements DataResult<R> {
		public Optional<R> result() {
			return Optional.ofNullable(value);
		}

		public Optional<Error<R>> error() {
			return Optional.empty();
		}

		public Optional<R> resultOrPartial() {
			return result();
		}

		public R getPartialOrThrow() {
			return value;
		}

		public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
			return success(function.apply(value));
		}

		public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
			return function.apply(value);
		}

		public DataResult<R> promotePartial(Consumer<String> onError) {
			return this;
		}
	}

	record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
		public String message() {
			return messageSupplier.get();
		}

		public Optional<R> result() {
			return Optional.empty();
		}

		public Optional<Error<R>> error() {
			return Optional.of(this);
		}

		public Optional<R> resultOrPartial() {
			return partialValue;
		}

		public R getPartialOrThrow() {
			return partialValue.orElseThrow(() -> new IllegalStateException("No value present: " + message()));
		}

		public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
			return new Error<>(messageSupplier, partialValue.map(function));
		}

		/** The function runs on the partial result; its own error is appended. */
		public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
			if (partialValue.isEmpty()) return new Error<>(messageSupplier, Optional.empty());
			DataResult<R2> next = function.apply(partialValue.get());
			Supplier<String> message = next instanceof Error<R2> e ? () -> message() + "; " + e.message() : messageSupplier;
			return new Error<>(message, next.resultOrPartial());
		}

		public DataResult<R> promotePartial(Consumer<String> onError) {
			onError.accept(message());
			return partialValue.isPresent() ? success(partialValue.get()) : this;
		}

		@Override
		public String toString() {
			return "DataResult.Error['" + message() + "'" + partialValue.map(p -> ": " + p).orElse("") + "]";
		}
	}
}
