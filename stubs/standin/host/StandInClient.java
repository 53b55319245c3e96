// Stand-in for the Minecraft client's side of joining a server and of its resource reload, written for this project's build.
package standin.host;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_8610;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * A client joining a {@link StandInServer}, as HOST-API.md describes.
 */
public final class StandInClient {
	// Payloads that reached the client, in order.
	public final List<class_8710> received = new ArrayList<>();

	private StandInClient() {
	}

	public static StandInClient join(StandInServer server) {
		return join(server, ClientConfigurationNetworking.getGlobalReceivers());
	}

	// A client that has receivers for the given channels only.
	public static StandInClient join(StandInServer server, Set<class_2960> channels) {
		StandInClient client = new StandInClient();
		class_8610 handler = new class_8610(channels, packet -> client.receive(((class_2658) packet).payload()));
		ServerConfigurationConnectionEvents.CONFIGURE.invoker().onSendConfiguration(handler, server.server());
		handler.startNextTask();
		return client;
	}

	// The payload goes through its type's stream codec, then to the client's receiver.
	@SuppressWarnings("unchecked")
	private void receive(class_8710 payload) {
		class_9139<class_2540, class_8710> codec = (class_9139<class_2540, class_8710>) PayloadTypeRegistry.configurationS2C().get(payload.method_56479().id());
		class_2540 buffer = new class_2540();
		codec.encode(buffer, payload);
		class_8710 decoded = codec.decode(new class_2540(buffer.toByteArray()));
		this.received.add(decoded);
		ClientConfigurationNetworking.receive(decoded);
	}

	public void loadResources(Path... resourcePacks) {
		ResourceManagerHelper.get(class_3264.field_14188).reload(new class_3300(class_3264.field_14188, StandInServer.packs(resourcePacks)));
	}
}
