// Stand-in for Minecraft's RegistryDataLoader (class_7655), written for this project's build.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

/**
 * Loads a data-pack registry's entries from data/<ns>/<registry dir>/<path>.json, the top pack's file winning.
 */
public class class_7655 {
	// loadContentsFromManager: a file that fails to load goes to errors and is skipped.
	public static <E> void loadContentsFromManager(class_3300 manager, class_6903.class_7863 infoLookup, class_2385<E> registry, Decoder<E> decoder, Map<class_5321<?>, Exception> errors) {
		class_6903<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, infoLookup::method_46623);
		class_7654 files = class_7654.method_45114(class_7924.method_60915(registry.method_46765()));
		class_9248 info = new class_9248(Lifecycle.stable());
		for (Map.Entry<class_2960, class_3298> file : files.method_45113(manager).entrySet()) {
			class_5321<E> key = class_5321.method_29179(registry.method_46765(), files.method_45115(file.getKey()));
			try {
				loadElementFromResource(registry, decoder, ops, key, file.getValue(), info);
			} catch (Exception e) {
				errors.put(key, e);
			}
		}
	}

	// loadElementFromResource: decodes one entry and registers it.
	private static <E> void loadElementFromResource(class_2385<E> registry, Decoder<E> decoder, class_6903<JsonElement> ops, class_5321<E> key, class_3298 resource, class_9248 info) throws IOException {
		try (Reader reader = resource.method_43039()) {
			registry.method_10272(key, decoder.parse(ops, JsonParser.parseReader(reader)).getOrThrow(), info);
		}
	}
}
