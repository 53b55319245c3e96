// Stand-in for Minecraft's ReloadableServerRegistries (class_9383), written for this project's build.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The registries a data load replaces: here the loot tables.
 */
public class class_9383 {
	private static final Logger LOGGER = LoggerFactory.getLogger("ReloadableServerRegistries");

	// reload: the loot tables decode with a lookup over the layers below the reloadable one (their tags are bound
	// already, so none are pending here).
	public static CompletableFuture<LoadResult> reload(class_7780<class_7659> layers, List<class_2378.PendingTags<?>> pendingTags, class_3300 manager, Executor executor) {
		class_7225.class_7874 lookup = class_7225.class_7874.method_46761(layers.getAccessForLoading(class_7659.RELOADABLE).method_40311().map(class_5455.class_6892::comp_351));
		return CompletableFuture.supplyAsync(() -> new LoadResult(layers.replaceFrom(class_7659.RELOADABLE, new class_5455(List.of(loadLootTables(manager, lookup))))), executor);
	}

	// Decodes each loot table file (the top pack's), runs Fabric's MODIFY on it and registers the built table; a file
	// that fails is logged and skipped.
	private static class_2370<class_52> loadLootTables(class_3300 manager, class_7225.class_7874 lookup) {
		class_2370<class_52> tables = new class_2370<>(class_7924.field_50079, Lifecycle.stable());
		class_6903<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, lookup);
		class_7654 files = class_7654.method_45114(class_7924.method_60915(class_7924.field_50079));
		for (Map.Entry<class_2960, class_3298> file : files.method_45113(manager).entrySet()) {
			class_5321<class_52> key = class_5321.method_29179(class_7924.field_50079, files.method_45115(file.getKey()));
			try (Reader reader = file.getValue().method_43039()) {
				class_52.class_53 builder = class_52.class_53.copyOf(class_52.CODEC.parse(ops, JsonParser.parseReader(reader)).getOrThrow());
				LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.DATA_PACK, lookup);
				tables.method_10272(key, builder.method_338(), new class_9248(Lifecycle.stable()));
			} catch (Exception e) {
				LOGGER.error("Couldn't parse loot table {}", key, e);
			}
		}
		return tables;
	}

	// ReloadableServerRegistries.LoadResult
	public record LoadResult(class_7780<class_7659> layers) {
	}

	// ReloadableServerRegistries.Holder: the server's view of its registries, the reloadable ones included.
	public static class class_9385 {
		private final class_7225.class_7874 registries;

		public class_9385(class_7225.class_7874 registries) {
			this.registries = registries;
		}

		// lookup
		public class_7225.class_7874 method_58294() {
			return this.registries;
		}

		// getLootTable: an unknown key gives the empty table.
		public class_52 method_58295(class_5321<class_52> key) {
			return this.registries.<class_52>method_46759(class_7924.field_50079).flatMap(tables -> tables.method_46746(key)).map(class_6880.class_6883::comp_349).orElse(class_52.EMPTY);
		}
	}
}
