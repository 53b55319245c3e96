// Stand-in for the Fabric API's ServerConfigurationNetworking, written for this project's build.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;
import net.minecraft.class_8610;

public final class ServerConfigurationNetworking {
	private ServerConfigurationNetworking() {
	}

	// Whether the client on the other end registered a receiver for the payload type.
	public static boolean canSend(class_8610 handler, class_8710.class_9154<?> type) {
		return handler.canReceive(type.id());
	}
}
