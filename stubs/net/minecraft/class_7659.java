// Stand-in for Minecraft's RegistryLayer (class_7659), written for this project's build.
package net.minecraft;

/**
 * The layers of a server's registries, lowest first: built-in, data-pack, and those each data load replaces.
 */
public enum class_7659 {
	STATIC,
	WORLDGEN,
	RELOADABLE
}
