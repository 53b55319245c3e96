package house.greenhouse.variantlib.impl.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import house.greenhouse.variantlib.api.data.field.CustomFieldType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

/**
 * Reads and writes the custom fields registered for a provider class. Fields are grouped by the
 * namespace of their key: each namespace is one key of the enclosing map, holding an object keyed
 * by the fields' paths, e.g. {@code "mymod": {"glow": true}}.
 */
public abstract class AbstractCustomFieldsCodec extends MapCodec<Map<CustomFieldType<?>, Object>> {
	private final Class<?> providerClass;
	private final boolean network;

	/**
	 * @param network true selects the network codecs; fields without one are neither written nor
	 *                read, and take their default.
	 */
	protected AbstractCustomFieldsCodec(Class<?> providerClass, boolean network) {
		this.providerClass = providerClass;
		this.network = network;
	}

	protected abstract Map<String, List<CustomFieldType<?>>> getCustomFieldTypes(Class<?> providerClass);

	@Nullable
	@SuppressWarnings("unchecked")
	private Codec<Object> fieldCodec(CustomFieldType<?> type) {
		return (Codec<Object>) (this.network ? type.networkCodec() : type.codec());
	}

	@Override
	public <T> Stream<T> keys(DynamicOps<T> ops) {
		return getCustomFieldTypes(this.providerClass).keySet().stream().map(ops::createString);
	}

	/**
	 * A missing field takes its default, and is left out when that default is null. A field that
	 * fails to decode fails the whole map.
	 */
	@Override
	public <T> DataResult<Map<CustomFieldType<?>, Object>> decode(DynamicOps<T> ops, MapLike<T> input) {
		Map<CustomFieldType<?>, Object> fields = new HashMap<>();
		for (Map.Entry<String, List<CustomFieldType<?>>> group : getCustomFieldTypes(this.providerClass).entrySet()) {
			T groupInput = input.get(group.getKey());
			MapLike<T> groupMap = null;
			if (groupInput != null) {
				DataResult<MapLike<T>> mapResult = ops.getMap(groupInput);
				if (mapResult.isError()) return DataResult.error(() -> "Custom fields '" + group.getKey() + "' are not a map: " + groupInput);
				groupMap = mapResult.getOrThrow();
			}
			for (CustomFieldType<?> type : group.getValue()) {
				Codec<Object> codec = fieldCodec(type);
				T value = groupMap == null || codec == null ? null : groupMap.get(type.key().method_12832());
				if (value == null) {
					Object defaultValue = type.defaultValue();
					if (defaultValue != null) fields.put(type, defaultValue);
					continue;
				}
				DataResult<Object> result = codec.parse(ops, value);
				if (result.isError()) return DataResult.error(() -> "Custom field '" + type.key() + "': " + result.error().orElseThrow().message());
				fields.put(type, result.getOrThrow());
			}
		}
		return DataResult.success(fields);
	}

	/**
	 * Writes each value that has a codec; a namespace without any such value is left out.
	 */
	@Override
	public <T> RecordBuilder<T> encode(Map<CustomFieldType<?>, Object> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
		for (Map.Entry<String, List<CustomFieldType<?>>> group : getCustomFieldTypes(this.providerClass).entrySet()) {
			Map<T, T> groupMap = new LinkedHashMap<>();
			for (CustomFieldType<?> type : group.getValue()) {
				Codec<Object> codec = fieldCodec(type);
				Object value = input.get(type);
				if (codec == null || value == null) continue;
				DataResult<T> encoded = codec.encodeStart(ops, value);
				if (encoded.isError()) return prefix.withErrorsFrom(encoded);
				groupMap.put(ops.createString(type.key().method_12832()), encoded.getOrThrow());
			}
			if (!groupMap.isEmpty()) prefix.add(group.getKey(), ops.createMap(groupMap));
		}
		return prefix;
	}
}
