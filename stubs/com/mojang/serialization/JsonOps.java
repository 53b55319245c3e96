// Stand-in for DataFixerUpper's JsonOps, written for this project's build.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** Ops for gson trees; empty() is JsonNull, and a null map value counts as absent. */
public final class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	private JsonOps() {
	}

	public JsonElement empty() {
		return JsonNull.INSTANCE;
	}

	public JsonElement createNumeric(Number value) {
		return new JsonPrimitive(value);
	}

	public JsonElement createString(String value) {
		return new JsonPrimitive(value);
	}

	public JsonElement createBoolean(boolean value) {
		return new JsonPrimitive(value);
	}

	public JsonElement createList(Stream<JsonElement> values) {
		JsonArray array = new JsonArray();
		values.forEach(array::add);
		return array;
	}

	public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> entries) {
		JsonObject object = new JsonObject();
		entries.forEach(e -> object.add(e.getFirst().getAsString(), e.getSecond()));
		return object;
	}

	/**
	 * Booleans are rejected here, unlike DataFixerUpper's JsonOps, which reads true and false as
	 * the numbers 1 and 0.
	 */
	public DataResult<Number> getNumberValue(JsonElement input) {
		if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber());
		return DataResult.error(() -> "Not a number: " + input);
	}

	/**
	 * Only JSON booleans are accepted here; DataFixerUpper's JsonOps also reads a number as a
	 * boolean (nonzero is true), so a numeric flag fails to decode in this stub.
	 */
	public DataResult<Boolean> getBooleanValue(JsonElement input) {
		if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
		return DataResult.error(() -> "Not a boolean: " + input);
	}

	public DataResult<String> getStringValue(JsonElement input) {
		return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
	}

	public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
		return input instanceof JsonArray a ? DataResult.success(a.asList().stream()) : DataResult.error(() -> "Not a json array: " + input);
	}

	public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
		if (!(input instanceof JsonObject o)) return DataResult.error(() -> "Not a JSON object: " + input);
		return DataResult.success(o.entrySet().stream().map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue().isJsonNull() ? null : e.getValue())));
	}

	public DataResult<JsonElement> mergeToList(JsonElement list, List<JsonElement> values) {
		if (!(list instanceof JsonArray) && list != empty()) return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
		JsonArray result = new JsonArray();
		if (list instanceof JsonArray a) result.addAll(a);
		values.forEach(result::add);
		return DataResult.success(result);
	}

	public DataResult<JsonElement> mergeToMap(JsonElement map, Map<JsonElement, JsonElement> values) {
		if (!(map instanceof JsonObject) && map != empty()) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
		JsonObject result = new JsonObject();
		if (map instanceof JsonObject o) o.entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
		for (Map.Entry<JsonElement, JsonElement> e : values.entrySet()) {
			if (!(e.getKey() instanceof JsonPrimitive p && p.isString())) return DataResult.error(() -> "Key is not a string: " + e.getKey(), result);
			result.add(p.getAsString(), e.getValue());
		}
		return DataResult.success(result);
	}

	public JsonElement remove(JsonElement input, String key) {
		if (!(input instanceof JsonObject o)) return input;
		JsonObject result = new JsonObject();
		o.entrySet().stream().filter(e -> !e.getKey().equals(key)).forEach(e -> result.add(e.getKey(), e.getValue()));
		return result;
	}

	@SuppressWarnings("unchecked")
	public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
		if (outOps == this) return (U) input;
		if (input instanceof JsonObject) return convertMap(outOps, input);
		if (input instanceof JsonArray) return convertList(outOps, input);
		if (!(input instanceof JsonPrimitive p)) return outOps.empty();
		if (p.isString()) return outOps.createString(p.getAsString());
		if (p.isBoolean()) return outOps.createBoolean(p.getAsBoolean());
		// Numbers become Integer, Long, Float or Double, the narrowest that holds them.
		BigDecimal value = p.getAsBigDecimal();
		try {
			// DataFixerUpper's JsonOps also narrows to Byte and Short, so values from 0 to 127
			// there become bytes; this stub never creates those.
			long l = value.longValueExact();
			return outOps.createNumeric(l == (int) l ? (Number) (int) l : l);
		} catch (ArithmeticException e) {
			double d = value.doubleValue();
			return outOps.createNumeric(d == (float) d ? (Number) (float) d : d);
		}
	}
}
