// Stand-in for Fabric Loader's client entrypoint type, written for this project's build.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
