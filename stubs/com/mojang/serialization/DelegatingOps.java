// Stand-in for DataFixerUpper's DelegatingOps, written for this project's build.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** Ops that forward to another ops; a base for ops carrying extra context (RegistryOps). */
public abstract class DelegatingOps<T> implements DynamicOps<T> {
	protected final DynamicOps<T> delegate;

	protected DelegatingOps(DynamicOps<T> delegate) {
		this.delegate = delegate;
	}

	public T empty() {
		return delegate.empty();
	}

	public T createNumeric(Number value) {
		return delegate.createNumeric(value);
	}

	public T createString(String value) {
		return delegate.createString(value);
	}

	public T createBoolean(boolean value) {
		return delegate.createBoolean(value);
	}

	public T createList(Stream<T> values) {
		return delegate.createList(values);
	}

	public T createMap(Stream<Pair<T, T>> entries) {
		return delegate.createMap(entries);
	}

	public DataResult<Number> getNumberValue(T input) {
		return delegate.getNumberValue(input);
	}

	public DataResult<String> getStringValue(T input) {
		return delegate.getStringValue(input);
	}

	public DataResult<Boolean> getBooleanValue(T input) {
		return delegate.getBooleanValue(input);
	}

	public DataResult<Stream<T>> getStream(T input) {
		return delegate.getStream(input);
	}

	public DataResult<Stream<Pair<T, T>>> getMapValues(T input) {
		return delegate.getMapValues(input);
	}

	public DataResult<T> mergeToList(T list, List<T> values) {
		return delegate.mergeToList(list, values);
	}

	public DataResult<T> mergeToMap(T map, Map<T, T> values) {
		return delegate.mergeToMap(map, values);
	}

	public T remove(T input, String key) {
		return delegate.remove(input, key);
	}

	public <U> U convertTo(DynamicOps<U> outOps, T input) {
		return delegate.convertTo(outOps, input);
	}
}
