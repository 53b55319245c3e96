// Stand-in for the Fabric API's AttachmentRegistry, written for this project's build.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class AttachmentRegistry {
	private static final Map<class_2960, AttachmentType<?>> TYPES = new HashMap<>();

	private AttachmentRegistry() {
	}

	public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> populator) {
		Builder<A> builder = new Builder<>();
		populator.accept(builder);
		AttachmentType<A> type = new AttachmentType<>(id, builder.codec);
		TYPES.put(id, type);
		return type;
	}

	// The type registered under the id, as entity loading needs it.
	@Nullable
	public static AttachmentType<?> get(@Nullable class_2960 id) {
		return TYPES.get(id);
	}

	public static final class Builder<A> {
		@Nullable
		private Codec<A> codec;

		private Builder() {
		}

		public Builder<A> persistent(Codec<A> codec) {
			this.codec = codec;
			return this;
		}
	}
}
