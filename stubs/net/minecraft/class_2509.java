// Stand-in for Minecraft's NbtOps (class_2509), written for this project's build.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * DynamicOps over NBT; the empty value is the END tag.
 */
public class class_2509 implements DynamicOps<class_2520> {
	public static final class_2509 field_11560 = new class_2509();
	// EndTag: the absent value.
	private static final class_2520 END = new class_2520() {
		@Override
		public class_2520 method_10707() {
			return this;
		}
	};

	@Override
	public class_2520 empty() {
		return END;
	}

	@Override
	public class_2520 createNumeric(Number value) {
		return new class_2514(value);
	}

	@Override
	public class_2520 createString(String value) {
		return new class_2519(value);
	}

	@Override
	public class_2520 createList(Stream<class_2520> values) {
		// This always builds a ListTag, whereas NbtOps collects into a byte, int or long array tag
		// when every element is a tag of that type.
		class_2499 list = new class_2499();
		values.forEach(list::add);
		return list;
	}

	@Override
	public class_2520 createMap(Stream<Pair<class_2520, class_2520>> entries) {
		class_2487 compound = new class_2487();
		// A key that is not a string tag fails here with ClassCastException, whereas NbtOps throws
		// UnsupportedOperationException.
		entries.forEach(entry -> compound.method_10566(((class_2519) entry.getFirst()).value(), entry.getSecond()));
		return compound;
	}

	@Override
	public DataResult<Number> getNumberValue(class_2520 input) {
		return input instanceof class_2514 number ? DataResult.success(number.value()) : DataResult.error(() -> "Not a number: " + input);
	}

	@Override
	public DataResult<String> getStringValue(class_2520 input) {
		return input instanceof class_2519 string ? DataResult.success(string.value()) : DataResult.error(() -> "Not a string: " + input);
	}

	@Override
	public DataResult<Stream<class_2520>> getStream(class_2520 input) {
		// Only list tags stream here, whereas NbtOps also streams byte, int and long array tags.
		return input instanceof class_2499 list ? DataResult.success(list.stream()) : DataResult.error(() -> "Not a list: " + input);
	}

	@Override
	public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
		return input instanceof class_2487 compound
			? DataResult.success(compound.method_10541().stream().map(key -> Pair.of(this.createString(key), compound.method_10580(key))))
			: DataResult.error(() -> "Not a map: " + input);
	}

	@Override
	public DataResult<class_2520> mergeToList(class_2520 list, List<class_2520> values) {
		if (list != END && !(list instanceof class_2499)) return DataResult.error(() -> "mergeToList called with not a list: " + list);
		class_2499 merged = list == END ? new class_2499() : ((class_2499) list).method_10707();
		merged.addAll(values);
		return DataResult.success(merged);
	}

	@Override
	public DataResult<class_2520> mergeToMap(class_2520 map, Map<class_2520, class_2520> values) {
		if (map != END && !(map instanceof class_2487)) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
		class_2487 merged = map == END ? new class_2487() : ((class_2487) map).method_10707();
		for (Map.Entry<class_2520, class_2520> entry : values.entrySet()) {
			if (!(entry.getKey() instanceof class_2519 key)) return DataResult.error(() -> "key is not a string: " + entry.getKey());
			merged.method_10566(key.value(), entry.getValue());
		}
		return DataResult.success(merged);
	}

	@Override
	public class_2520 remove(class_2520 input, String key) {
		if (!(input instanceof class_2487 compound)) return input;
		class_2487 copy = compound.method_10707();
		copy.method_10551(key);
		return copy;
	}

	@Override
	public <U> U convertTo(DynamicOps<U> outOps, class_2520 input) {
		if (input instanceof class_2487) return this.convertMap(outOps, input);
		if (input instanceof class_2499) return this.convertList(outOps, input);
		if (input instanceof class_2519 string) return outOps.createString(string.value());
		if (input instanceof class_2514 number) return outOps.createNumeric(number.value());
		return outOps.empty();
	}

	@Override
	public String toString() {
		return "NBT";
	}
}
