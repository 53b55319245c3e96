// Stand-in for the Fabric API's ServerConfigurationConnectionEvents, written for this project's build.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_8610;
import net.minecraft.server.MinecraftServer;

public final class ServerConfigurationConnectionEvents {
	// Runs when a client enters configuration; listeners queue their tasks on the handler.
	public static final Event<Configure> CONFIGURE = EventFactory.createArrayBacked(Configure.class, listeners -> (handler, server) -> {
		for (Configure listener : listeners) listener.onSendConfiguration(handler, server);
	});

	private ServerConfigurationConnectionEvents() {
	}

	@FunctionalInterface
	public interface Configure {
		void onSendConfiguration(class_8610 handler, MinecraftServer server);
	}
}
