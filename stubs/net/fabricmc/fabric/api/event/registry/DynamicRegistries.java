// Stand-in for the Fabric API's DynamicRegistries, written for this project's build.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

/**
 * Data pack registries added by mods; the server loads one registry for each.
 */
public final class DynamicRegistries {
	private static final List<Entry<?>> REGISTRIES = new ArrayList<>();

	private DynamicRegistries() {
	}

	public static <T> void registerSynced(class_5321<? extends class_2378<T>> key, Codec<T> dataCodec, Codec<T> networkCodec) {
		REGISTRIES.add(new Entry<>(key, dataCodec, networkCodec));
	}

	public static List<Entry<?>> getDynamicRegistries() {
		return List.copyOf(REGISTRIES);
	}

	// A registered data pack registry: its key, the codec of its files and the codec its entries are synced with.
	public record Entry<T>(class_5321<? extends class_2378<T>> key, Codec<T> codec, Codec<T> networkCodec) {
	}
}
