// Stand-in for Minecraft's StreamCodec (class_9139), written for this project's build.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	// map
	default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		return method_56434(this, from::apply, to::apply);
	}

	// composite of one field
	static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec, Function<C, T1> getter, Function<T1, C> factory) {
		return new class_9139<>() {
			@Override
			public C decode(B buffer) {
				return factory.apply(codec.decode(buffer));
			}

			@Override
			public void encode(B buffer, C value) {
				codec.encode(buffer, getter.apply(value));
			}
		};
	}
}
