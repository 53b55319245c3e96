// Stand-in for Yumi's mod list, reading entrypoints through the stand-in loader, written for this project's build.
package dev.yumi.mc.core.api;

import java.util.List;
import standin.loader.StandInLoader;

public final class YumiMods {
	private static final YumiMods INSTANCE = new YumiMods();

	public record EntrypointContainer<T>(T value) {}

	private YumiMods() {}

	public static YumiMods get() {
		return INSTANCE;
	}

	public <T> List<EntrypointContainer<T>> getEntrypoints(String key, Class<T> type) {
		return StandInLoader.entrypoints(key, type).stream().map(EntrypointContainer::new).toList();
	}
}
