// Stand-in for Fabric Loader's FabricLoader, answering the stand-in loader's side, written for this project's build.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;
import standin.loader.StandInLoader;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public EnvType getEnvironmentType() {
		return StandInLoader.isClient() ? EnvType.CLIENT : EnvType.SERVER;
	}
}
