// Stand-in for Minecraft's EntityPredicate (class_2048), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

/**
 * Matches an entity by its type ("type": id, list or #tag) and its data components ("components":
 * the exact values expected).
 */
public record class_2048(Optional<class_6885<class_1299<?>>> type, Optional<class_10914> components) {
	public static final Codec<class_2048> field_45746 = RecordCodecBuilder.create(inst -> inst.group(
		class_6895.method_40340(class_7924.field_41266).optionalFieldOf("type").forGetter(class_2048::type),
		class_9329.CODEC.optionalFieldOf("components").forGetter(predicate -> predicate.components().map(class_10914::exact))
	).apply(inst, (type, exact) -> new class_2048(type, exact.map(class_10914::new))));

	// matches
	public boolean method_8909(class_3218 level, @Nullable class_243 position, @Nullable class_1297 entity) {
		return entity != null
			&& this.type.map(types -> types.method_40241(entity.method_5864().method_40124())).orElse(true)
			&& this.components.map(matchers -> matchers.test(entity)).orElse(true);
	}

	// EntityPredicate.Builder
	public static class class_2049 {
		private Optional<class_10914> components = Optional.empty();

		// entity
		public static class_2049 method_8916() {
			return new class_2049();
		}

		// components
		public class_2049 method_66675(class_10914 components) {
			this.components = Optional.of(components);
			return this;
		}

		// build
		public class_2048 method_8920() {
			return new class_2048(Optional.empty(), this.components);
		}
	}
}
