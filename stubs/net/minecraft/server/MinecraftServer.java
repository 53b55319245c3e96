// Stand-in for Minecraft's MinecraftServer (not obfuscated in intermediary), written for this project's build.
package net.minecraft.server;

import net.minecraft.class_5455;
import net.minecraft.class_9383;

public class MinecraftServer {
	private final class_5455 registryAccess;
	private final class_9383.class_9385 reloadableRegistries;

	public MinecraftServer(class_5455 registryAccess, class_9383.class_9385 reloadableRegistries) {
		this.registryAccess = registryAccess;
		this.reloadableRegistries = reloadableRegistries;
	}

	public class_5455 method_30611() {
		return this.registryAccess;
	}

	public class_9383.class_9385 method_58576() {
		return this.reloadableRegistries;
	}
}
