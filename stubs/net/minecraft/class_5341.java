// Stand-in for Minecraft's LootItemCondition (class_5341), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public interface class_5341 extends Predicate<class_47> {
	// Lazy, as the registry's bootstrap creates condition types that read this codec.
	Codec<class_5341> field_51809 = Codec.lazyInitialized(() -> class_7923.field_41135.method_39673().dispatch("condition", class_5341::method_29325, class_5342::codec));

	// getType
	class_5342 method_29325();

	// getReferencedContextParams
	default Set<class_169<?>> method_293() {
		return Set.of();
	}

	// validate
	default void method_292(class_58 context) {
		context.validateContextUsage(this);
	}

	// LootItemCondition.Builder
	@FunctionalInterface
	interface class_210 {
		class_5341 build();

		default class_210 and(class_210 other) {
			return () -> class_8548.method_53404(List.of(this.build(), other.build()));
		}

		// invert
		default class_210 method_16780() {
			return () -> new class_186(this.build());
		}
	}
}
