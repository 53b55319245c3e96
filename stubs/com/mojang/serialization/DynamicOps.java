// Stand-in for DataFixerUpper's DynamicOps, written for this project's build.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Reads and writes one data format (JSON, NBT, ...). The abstract methods come first; the rest
 * are defaults built on them. mergeToList/mergeToMap must accept empty() as the prefix and then
 * return a list/map, even when no values are added.
 */
public interface DynamicOps<T> {
	T empty();

	T createNumeric(Number value);

	T createString(String value);

	T createList(Stream<T> values);

	/** Keys are values created by createString. */
	T createMap(Stream<Pair<T, T>> entries);

	DataResult<Number> getNumberValue(T input);

	DataResult<String> getStringValue(T input);

	DataResult<Stream<T>> getStream(T input);

	DataResult<Stream<Pair<T, T>>> getMapValues(T input);

	/** Appends values to the list (or empty()) list. */
	DataResult<T> mergeToList(T list, List<T> values);

	/** Adds (or replaces) entries in the map (or empty()) map. */
	DataResult<T> mergeToMap(T map, Map<T, T> values);

	/** The map without key; any other input unchanged. */
	T remove(T input, String key);

	<U> U convertTo(DynamicOps<U> outOps, T input);

	default T createBoolean(boolean value) {
		return createNumeric((byte) (value ? 1 : 0));
	}

	default DataResult<Boolean> getBooleanValue(T input) {
		return getNumberValue(input).map(n -> n.byteValue() != 0);
	}

	default T createMap(Map<T, T> map) {
		return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
	}

	default DataResult<MapLike<T>> getMap(T input) {
		return getMapValues(input).map(entries -> {
			Map<T, T> map = new LinkedHashMap<>();
			entries.forEach(p -> map.put(p.getFirst(), p.getSecond()));
			return MapLike.forMap(map, this);
		});
	}

	default DataResult<T> mergeToPrimitive(T prefix, T value) {
		return Objects.equals(prefix, empty()) ? DataResult.success(value) : DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix);
	}

	default RecordBuilder<T> mapBuilder() {
		return new RecordBuilder<>(this);
	}

	/** For convertTo: converts a list element by element. */
	default <U> U convertList(DynamicOps<U> outOps, T input) {
		return outOps.createList(getStream(input).result().orElseGet(Stream::empty).map(e -> convertTo(outOps, e)));
	}

	/** For convertTo: converts a map entry by entry. */
	default <U> U convertMap(DynamicOps<U> outOps, T input) {
		return outOps.createMap(getMapValues(input).result().orElseGet(Stream::empty).map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond()))));
	}
}
