// Stand-in for DataFixerUpper's RecordBuilder, written for this project's build.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects the entries of a map being encoded, and the errors met on the way. */
public final class RecordBuilder<T> {
	private final DynamicOps<T> ops;
	private final Map<T, T> entries = new LinkedHashMap<>();
	private final List<DataResult<?>> results = new ArrayList<>();

	public RecordBuilder(DynamicOps<T> ops) {
		this.ops = ops;
	}

	/** Partial keys and values are kept; errors are reported by build. */
	public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
		results.add(key);
		results.add(value);
		if (key.hasResultOrPartial() && value.hasResultOrPartial()) entries.put(key.getPartialOrThrow(), value.getPartialOrThrow());
		return this;
	}

	public RecordBuilder<T> add(String key, DataResult<T> value) {
		return add(DataResult.success(ops.createString(key)), value);
	}

	public RecordBuilder<T> add(T key, T value) {
		return add(DataResult.success(key), DataResult.success(value));
	}

	public RecordBuilder<T> add(String key, T value) {
		return add(key, DataResult.success(value));
	}

	public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
		results.add(result);
		return this;
	}

	public DataResult<T> build(T prefix) {
		return ops.mergeToMap(prefix, entries).flatMap(map -> DataResult.combine(map, results));
	}
}
