// Stand-in for Minecraft's LootPoolEntryContainer (class_79), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

public abstract class class_79 {
	// Dispatched by "type" through the entry type registry; lazy, as the registry's bootstrap reads the entry codecs.
	public static final Codec<class_79> CODEC = Codec.lazyInitialized(() -> class_7923.LOOT_POOL_ENTRY_TYPE.method_39673().dispatch("type", class_79::codec, codec -> codec));

	public abstract MapCodec<? extends class_79> codec();

	// Adds this entry's items for the given context.
	public abstract void expand(class_47 context, Consumer<class_1799> output);

	// LootPoolEntryContainer.Builder
	@FunctionalInterface
	public interface class_80 {
		class_79 build();
	}
}
