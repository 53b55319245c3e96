// Stand-in for Minecraft's ReloadableServerRegistries.Holder (class_9383), written for this project's build.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The registries a data pack reload replaces: here the loot tables.
 */
public class class_9383 {
	private static final Logger LOGGER = LoggerFactory.getLogger("ReloadableServerRegistries");
	private final class_7225.class_7874 lookup;
	private final Map<class_5321<class_52>, class_52> lootTables;

	public class_9383(class_7225.class_7874 lookup, Map<class_5321<class_52>, class_52> lootTables) {
		this.lookup = lookup;
		this.lootTables = lootTables;
	}

	// ReloadableServerRegistries.reload: decodes each loot table file (the top pack's), runs Fabric's MODIFY on it and
	// keeps the built table; a file that fails is logged and skipped.
	public static class_9383 reload(class_3300 manager, class_7225.class_7874 lookup) {
		Map<class_5321<class_52>, class_52> tables = new HashMap<>();
		class_6903<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, lookup);
		class_7654 files = class_7654.method_45114(class_7924.method_60915(class_7924.field_50079));
		for (Map.Entry<class_2960, List<class_3298>> file : files.method_45116(manager).entrySet()) {
			class_5321<class_52> key = class_5321.method_29179(class_7924.field_50079, files.method_45115(file.getKey()));
			try (Reader reader = file.getValue().getLast().method_43039()) {
				class_52.class_53 builder = class_52.class_53.copyOf(class_52.CODEC.parse(ops, JsonParser.parseReader(reader)).getOrThrow());
				LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.DATA_PACK, lookup);
				tables.put(key, builder.method_338());
			} catch (Exception e) {
				LOGGER.error("Couldn't parse loot table {}", key, e);
			}
		}
		return new class_9383(lookup, tables);
	}

	// lookup
	public class_7225.class_7874 method_58294() {
		return this.lookup;
	}

	// getLootTable: an unknown key gives the empty table.
	public class_52 method_58295(class_5321<class_52> key) {
		return this.lootTables.getOrDefault(key, class_52.EMPTY);
	}
}
