package house.greenhouse.variantlib.impl.util;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

/**
 * Registers one data pack registry with its storage codec and the codec it is synced with.
 */
@FunctionalInterface
public interface DataPackRegistryFunction<T> {
	void register(class_5321<? extends class_2378<T>> key, Codec<T> codec, Codec<T> networkCodec);
}
