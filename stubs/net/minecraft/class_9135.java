// Stand-in for Minecraft's ByteBufCodecs (class_9135), written for this project's build.
package net.minecraft;

import java.util.Collection;
import java.util.Map;
import java.util.function.IntFunction;

public interface class_9135 {
	class_9139<class_2540, String> STRING_UTF8 = new class_9139<>() {
		@Override
		public String decode(class_2540 buffer) {
			return buffer.readUtf();
		}

		@Override
		public void encode(class_2540 buffer, String value) {
			buffer.writeUtf(value);
		}
	};

	// collection
	static <B extends class_2540, V, C extends Collection<V>> class_9139<B, C> method_56376(IntFunction<C> factory, class_9139<? super B, V> element) {
		return new class_9139<>() {
			@Override
			public C decode(B buffer) {
				int size = buffer.readVarInt();
				C collection = factory.apply(size);
				for (int i = 0; i < size; i++) collection.add(element.decode(buffer));
				return collection;
			}

			@Override
			public void encode(B buffer, C collection) {
				buffer.writeVarInt(collection.size());
				collection.forEach(value -> element.encode(buffer, value));
			}
		};
	}

	// map
	static <B extends class_2540, K, V, M extends Map<K, V>> class_9139<B, M> method_56377(IntFunction<? extends M> factory, class_9139<? super B, K> keyCodec, class_9139<? super B, V> valueCodec) {
		return new class_9139<>() {
			@Override
			public M decode(B buffer) {
				int size = buffer.readVarInt();
				M map = factory.apply(size);
				for (int i = 0; i < size; i++) map.put(keyCodec.decode(buffer), valueCodec.decode(buffer));
				return map;
			}

			@Override
			public void encode(B buffer, M map) {
				buffer.writeVarInt(map.size());
				map.forEach((key, value) -> {
					keyCodec.encode(buffer, key);
					valueCodec.encode(buffer, value);
				});
			}
		};
	}

	// holderRegistry: a registry entry sent as its id.
	static <T> class_9139<class_9129, class_6880<T>> method_56383(class_5321<? extends class_2378<T>> registry) {
		return new class_9139<>() {
			@Override
			public class_6880<T> decode(class_9129 buffer) {
				// Vanilla holderRegistry writes a VarInt network id; this writes and reads the
				// entry's resource location instead.
				class_2960 id = class_2960.field_48267.decode(buffer);
				return buffer.method_56349().method_30530(registry).method_46747(class_5321.method_29179(registry, id));
			}

			@Override
			public void encode(class_9129 buffer, class_6880<T> holder) {
				class_2960.field_48267.encode(buffer, holder.method_40230().orElseThrow(() -> new IllegalStateException("Can't send a holder without a key")).method_29177());
			}
		};
	}
}
