// Stand-in for Minecraft's ServerLevel (class_3218), written for this project's build.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		super(server.method_30611());
		this.server = server;
	}

	// getServer
	public MinecraftServer method_8503() {
		return this.server;
	}

	// addFreshEntityWithPassengers
	public void method_30771(class_1297 entity) {
		this.method_8649(entity);
	}

	// sendParticles: recorded in the level, as the stand-in has no client.
	public void method_65096(class_2394 particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		this.effects.add(particle);
	}
}
