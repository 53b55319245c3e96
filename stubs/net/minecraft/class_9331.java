// Stand-in for Minecraft's DataComponentType (class_9331), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

import org.jetbrains.annotations.Nullable;

public final class class_9331<T> {
	@Nullable
	private final Codec<T> codec;

	private class_9331(@Nullable Codec<T> codec) {
		this.codec = codec;
	}

	// builder
	public static <T> class_9332<T> method_57873() {
		return new class_9332<>();
	}

	@Nullable
	public Codec<T> codec() {
		return this.codec;
	}

	@Override
	public String toString() {
		return "DataComponentType[" + class_7923.field_49658.method_10221(this) + "]";
	}

	// DataComponentType.Builder
	public static class class_9332<T> {
		private Codec<T> codec;

		// persistent
		public class_9332<T> method_57881(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		// networkSynchronized: the stand-in syncs no components, so the stream codec is not kept.
		public class_9332<T> method_57882(class_9139<? super class_9129, T> streamCodec) {
			return this;
		}

		// build
		public class_9331<T> method_57880() {
			return new class_9331<>(this.codec);
		}
	}
}
