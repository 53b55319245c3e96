/*
 * Tracks which variant registries are disabled. load begins by disabling every key in
 * VARIANT_LIB_VARIANT_REGISTRIES. It then re-enables each key whose path appears in the "values"
 * list of any enabled_variants.json found across all packs. The parsed files are cached in
 * jsonStack for one load only, so potentiallyEnable must be reached through load.
 */
package house.greenhouse.variantlib.impl.variant;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.client.VariantLibClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5321;

import org.jetbrains.annotations.NotNull;

public class DisabledVariants {

	/**
	 * Static state read by contains and getDisabledVariants and replaced on each load.
	 */
	private static final List<class_5321<? extends class_2378<?>>> DISABLED_VARIANTS = new ArrayList<>();
	/**
	 * Null means the files for the current load have not been parsed yet.
	 */
	private static List<EnabledVariantsJson> jsonStack;

	public static boolean contains(class_5321<? extends class_2378<?>> resourceKey) {
		return DISABLED_VARIANTS.contains(resourceKey);
	}

	public static List<class_5321<? extends class_2378<?>>> getDisabledVariants() {
		return List.copyOf(DISABLED_VARIANTS);
	}

	public static void setDisabledVariants(List<class_5321<? extends class_2378<?>>> registries) {
		DISABLED_VARIANTS.clear();
		DISABLED_VARIANTS.addAll(registries);
	}

	public static void load(@NotNull class_3300 resourceManager) {
		// Start by disabling all variants, then load the enabled_variants.json files to enable them.
		setDisabledVariants(VariantLibRegistryImpl.VARIANT_LIB_VARIANT_REGISTRIES);
		try {
			for (class_5321<? extends class_2378<?>> registryKey : VariantLibRegistryImpl.VARIANT_LIB_VARIANT_REGISTRIES) {
				potentiallyEnable(resourceManager, registryKey);
			}
		} finally {
			// Clearing the parsed files makes the next load read the packs again instead of reusing
			// this load's results, also when a file failed to decode.
			jsonStack = null;
		}
	}

	private static void potentiallyEnable(
		@NotNull class_3300 resourceManager,
		@NotNull class_5321<? extends class_2378<?>> registryKey
	) {
		// The first registry checked in a load parses every pack's file; later registries reuse
		// the result.
		if (jsonStack == null) {
			jsonStack = new ArrayList<>();
			class_2960 jsonId = VariantLib.asResource("enabled_variants.json");
			List<class_3298> jsonResources = resourceManager.method_14489(jsonId);
			for (class_3298 resource : jsonResources) {
				try (BufferedReader reader = resource.method_43039()) {
					JsonElement json = JsonParser.parseReader(reader);
					// A decode error is thrown by getOrThrow and is not caught by the IOException
					// handler. It therefore leaves load, and any registries not yet checked stay
					// disabled.
					jsonStack.add(EnabledVariantsJson.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow());
				} catch (IOException ex) {
					VariantLibClient.LOG.error("Failed to load enabled variants JSON from pack '{}'.", resource.method_14480(), ex);
				}
			}
		}

		for (EnabledVariantsJson json : jsonStack) {
			for (String value : json.values) {
				// Only the key's path is compared. For example, the value "cow_variant" enables a
				// key whose path is cow_variant.
				if (registryKey.method_29177().method_12832().equals(value)) {
					DISABLED_VARIANTS.remove(registryKey);
					// One match is enough, so the remaining files are not scanned for this key.
					return;
				}
			}
		}
	}

	protected record EnabledVariantsJson(List<String> values) {
		/**
		 * A file without "values" decodes to an empty list and enables nothing.
		 */
		public static final Codec<EnabledVariantsJson> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			Codec.STRING.listOf().optionalFieldOf("values", Collections.emptyList()).forGetter(EnabledVariantsJson::values)
		).apply(inst, EnabledVariantsJson::new));
	}
}
