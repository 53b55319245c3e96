// Stand-in for the Minecraft server's start (data load, reload listeners, lifecycle events), written for this project's build.
package standin.host;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_10586;
import net.minecraft.class_10731;
import net.minecraft.class_10756;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2385;
import net.minecraft.class_3218;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3503;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6903;
import net.minecraft.class_7225;
import net.minecraft.class_7655;
import net.minecraft.class_7659;
import net.minecraft.class_7780;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9383;
import net.minecraft.server.MinecraftServer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import standin.loader.StandInLoader;

/**
 * A server over the library's own data and the given data pack folders.
 */
public final class StandInServer {
	private static final Logger LOGGER = LoggerFactory.getLogger("StandInServer");
	private final MinecraftServer server;
	private final class_3218 level;
	private final List<DynamicRegistries.Entry<?>> dataPackRegistries;

	private StandInServer(MinecraftServer server, List<DynamicRegistries.Entry<?>> dataPackRegistries) {
		this.server = server;
		this.level = new class_3218(server);
		this.dataPackRegistries = dataPackRegistries;
	}

	public static StandInServer start(Path... dataPacks) {
		StandInLoader.runEntrypoints();
		class_3300 manager = new class_3300(class_3264.field_14190, packs(dataPacks));
		// Static registries and their tags first, then each data-pack registry's entries and tags.
		List<class_2378<?>> builtIn = class_7923.field_41167.method_42017().<class_2378<?>>map(entry -> entry.comp_349()).toList();
		builtIn.forEach(registry -> class_3503.loadTagsForRegistry(manager, (class_2385<?>) registry));
		List<DynamicRegistries.Entry<?>> dynamic = new ArrayList<>(List.of(
			new DynamicRegistries.Entry<>(class_7924.field_56510, class_10731.field_56425, class_10731.field_56426),
			new DynamicRegistries.Entry<>(class_7924.field_55883, class_10586.field_55680, class_10586.field_56270),
			new DynamicRegistries.Entry<>(class_7924.field_56596, class_10756.field_56538, class_10756.field_56539)));
		dynamic.addAll(DynamicRegistries.getDynamicRegistries());
		List<class_2385<?>> loaded = dynamic.stream().<class_2385<?>>map(entry -> new class_2370<>(entry.key(), Lifecycle.stable())).toList();
		class_7780<class_7659> layers = new class_7780<>(List.of(class_7659.values())).replaceFrom(class_7659.STATIC, new class_5455(builtIn), new class_5455(loaded));
		class_5455 access = layers.compositeAccess();
		// While loading, entries of the registries being loaded may refer to each other before they are registered.
		Map<class_5321<?>, class_7225<?>> loading = new HashMap<>();
		loaded.forEach(registry -> loading.put(registry.method_46765(), registry.createRegistrationLookup()));
		class_6903.class_7863 infoLookup = new class_6903.class_7863() {
			@Override
			@SuppressWarnings("unchecked")
			public <T> Optional<class_7225<T>> method_46623(class_5321<? extends class_2378<? extends T>> key) {
				return loading.containsKey(key) ? Optional.of((class_7225<T>) loading.get(key)) : access.method_46759(key);
			}
		};
		Map<class_5321<?>, Exception> errors = new HashMap<>();
		for (int i = 0; i < loaded.size(); i++) {
			load(manager, infoLookup, loaded.get(i), dynamic.get(i).codec(), errors);
			class_3503.loadTagsForRegistry(manager, loaded.get(i));
		}
		// A registry entry that fails to decode is only logged and left out here, so a broken data
		// pack still starts; vanilla's registry loading instead stops with an exception once it
		// has collected any errors.
		errors.forEach((key, e) -> LOGGER.error("Failed to load {}, skipped", key, e));
		// The data load's reloadable registries, then the server over every layer.
		class_5455 all = class_9383.reload(layers, List.of(), manager, Runnable::run).join().layers().compositeAccess();
		MinecraftServer server = new MinecraftServer(all, new class_9383.class_9385(all));
		ResourceManagerHelper.get(class_3264.field_14190).reload(manager);
		// Only SERVER_STARTED fires here; a Fabric server fires SERVER_STARTING before it, so
		// listeners registered on that event never run under this stub.
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
		return new StandInServer(server, dynamic);
	}

	@SuppressWarnings("unchecked")
	private static <E> void load(class_3300 manager, class_6903.class_7863 infoLookup, class_2385<E> registry, Codec<?> codec, Map<class_5321<?>, Exception> errors) {
		class_7655.loadContentsFromManager(manager, infoLookup, registry, (Codec<E>) codec, errors);
	}

	// The library's own resources (the class path root that holds its mixin config; test mods have their own fabric.mod.json) come first, then the given packs.
	static List<Path> packs(Path... packs) {
		try {
			Path library = Path.of(StandInServer.class.getClassLoader().getResource("variantlib.mixins.json").toURI()).getParent();
			return Stream.concat(Stream.of(library), Stream.of(packs)).toList();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public MinecraftServer server() {
		return this.server;
	}

	// The data-pack registries, all synced to joining clients.
	List<DynamicRegistries.Entry<?>> dataPackRegistries() {
		return this.dataPackRegistries;
	}

	public class_3218 level() {
		return this.level;
	}

	public void stop() {
		// Only SERVER_STOPPED fires; a Fabric server fires SERVER_STOPPING first, which this stub
		// skips.
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this.server);
	}
}
