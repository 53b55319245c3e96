// Stand-in for Fabric Loader's main entrypoint type, written for this project's build.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
