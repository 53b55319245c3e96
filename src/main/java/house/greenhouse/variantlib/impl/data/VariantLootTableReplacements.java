/*
 * Loads variant loot table replacements from data into a static map keyed by original table, then
 * by variant, and applies them through a loot table MODIFY listener. For each table, the listener
 * adds pools that roll a replacement table when the entity's component matches the variant. It
 * also gates the table's existing pools with a condition derived from that same match. Each
 * table's data is dropped once it has been applied.
 */
package house.greenhouse.variantlib.impl.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_10914;
import net.minecraft.class_1308;
import net.minecraft.class_2048;
import net.minecraft.class_215;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_55;
import net.minecraft.class_6903;
import net.minecraft.class_7225;
import net.minecraft.class_7654;
import net.minecraft.class_7924;
import net.minecraft.class_83;
import net.minecraft.class_8548;
import net.minecraft.class_9329;

import org.jetbrains.annotations.NotNull;

public class VariantLootTableReplacements {
	private static final Map<class_5321<class_52>, Map<GlobalVariant<?, ?>, List<Data>>> DATA = new HashMap<>();

	public static void load(@NotNull class_3300 manager, @NotNull class_7225.class_7874 provider) {
		loadData(manager, provider);
		modifyLootTables();
	}

	/**
	 * The variantlib namespace loads first and each alias namespace after it, so a replace in an
	 * alias file can drop entries loaded from variantlib.
	 */
	private static void loadData(@NotNull class_3300 manager, @NotNull class_7225.class_7874 provider) {
		loadDataFromNamespace(manager, provider, "variantlib");
		for (String namespace : VariantLibRegistryImpl.namespaceAliases(VariantLibRegistryImpl.NEOFORGE_GLOBAL_LOOT_MODIFIER_SERIALIZER_KEY)) {
			loadDataFromNamespace(manager, provider, namespace);
		}
	}

	private static void loadDataFromNamespace(@NotNull class_3300 manager, @NotNull class_7225.class_7874 provider, @NotNull String namespace) {
		class_7654 fileToId = class_7654.method_45114(namespace + "/variant_loot_table_replacements");
		for (Map.Entry<class_2960, List<class_3298>> entry : fileToId.method_45116(manager).entrySet()) {
			for (class_3298 resource : entry.getValue()) {
				try (BufferedReader reader = resource.method_43039()) {
					JsonElement json = JsonParser.parseReader(reader);
					// getOrThrow throws on any parse error, so a bad file is logged and skipped as
					// a whole.
					Data result = Data.CODEC.parse(class_6903.method_46632(JsonOps.INSTANCE, provider), json).getOrThrow();
					// replace drops every earlier entry for this exact table and variant, and
					// prunes the table's map if nothing is left, before this entry is added.
					// Example: for two files with the same table and variant, where the second
					// sets replace, only the second remains.
					if (result.replace()) {
						for (Map.Entry<class_5321<class_52>, Map<GlobalVariant<?, ?>, List<Data>>> dataEntry : DATA.entrySet()) {
							if (dataEntry.getKey().equals(result.originalTable)) {
								dataEntry.getValue().remove(result.variant);
							}
						}
						if (DATA.getOrDefault(result.originalTable, Collections.emptyMap()).isEmpty()) {
							DATA.remove(result.originalTable);
						}
					}
					// Without replace, entries for the same table and variant accumulate in file
					// order.
					DATA.computeIfAbsent(result.originalTable, key -> new HashMap<>()).computeIfAbsent(result.variant, variant -> new ArrayList<>()).add(result);
				} catch (Exception ex) {
					VariantLib.LOG.error("Failed to load Variant Table Replacement '{}' from pack '{}'", entry.getKey(), resource.method_14480(), ex);
				}
			}
		}
	}

	private static void modifyLootTables() {
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// A table with no data gets an empty map, so no pool is touched or added.
			Map<GlobalVariant<?, ?>, List<Data>> dataMap = DATA.getOrDefault(key, Collections.emptyMap());
			List<class_55> lootPools = new ArrayList<>();
			for (Map.Entry<GlobalVariant<?, ?>, List<Data>> entry : dataMap.entrySet()) {
				//noinspection unchecked,rawtypes
				GlobalVariant<class_1308, Variant<class_1308>> castedVariant = (GlobalVariant) entry.getKey();
				// The variant condition, on target class_47.class_50.field_935, matches the
				// variant type's component type against the component value mapped from the
				// variant.
				class_5341.class_210 conditionBuilder = class_215.method_917(
						class_47.class_50.field_935,
						class_2048.class_2049.method_8916().method_66675(
								class_10914.class_10915.method_68683().method_68684(
										class_9329.method_66877(
												castedVariant.type().getComponentType(),
												castedVariant.type().mapToComponent(castedVariant.variant())
										)
								).method_68686()));
				// This runs once per variant, so each existing pool gains one method_16780
				// condition for every variant that has data for this table.
				tableBuilder.modifyPools(poolBuilder -> poolBuilder.method_356(conditionBuilder.method_16780()));
				for (Data data : entry.getValue()) {
					class_5341.class_210 poolCondition = conditionBuilder;
					if (!data.conditions().isEmpty()) {
						// Combine the entry's own extra conditions with the variant condition. Each
						// entry starts again from the variant condition, so one entry's conditions
						// never gate another's pool.
						poolCondition = () -> class_8548.method_53404(
								Stream.concat(data.conditions.stream(),
										Stream.of(conditionBuilder.build())).toList());
					}
					// Each Data becomes its own single-entry pool reading replacementTable, so
					// several entries for one variant each add a pool.
					lootPools.add(class_55.method_347()
							.method_351(class_83.method_428(data.replacementTable))
							.method_356(poolCondition)
							.method_355());
				}
			}

			// New pools are added only after the loop, so the modifyPools calls above reach only
			// the table's existing pools.
			lootPools.forEach(tableBuilder::pool);

			// Once the key is removed, later MODIFY events for this table find no data until load
			// runs again.
			DATA.remove(key);
		});
	}

	/**
	 * replace and conditions are optional, defaulting to false and to an empty list; both table
	 * keys and the variant are required.
	 */
	private record Data(boolean replace,
						class_5321<class_52> originalTable,
						class_5321<class_52> replacementTable,
						GlobalVariant<?, ?> variant,
						List<class_5341> conditions) {
		public static final Codec<Data> CODEC = RecordCodecBuilder.create(inst -> inst.group(
				Codec.BOOL.optionalFieldOf("replace", false).forGetter(Data::replace),
				class_5321.method_39154(class_7924.field_50079).fieldOf("original_table").forGetter(Data::originalTable),
				class_5321.method_39154(class_7924.field_50079).fieldOf("replacement_table").forGetter(Data::replacementTable),
				GlobalVariant.CODEC.fieldOf("variant").forGetter(Data::variant),
				class_5341.field_51809.listOf().optionalFieldOf("conditions", Collections.emptyList()).forGetter(Data::conditions)).apply(inst, Data::new)
		);
	}
}
