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
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2385;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_5455;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_8610;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.class_9248;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;

/**
 * A client joining a {@link StandInServer}.
 */
public final class StandInClient {
	// Payloads that reached the client, in order.
	public final List<class_8710> received = new ArrayList<>();
	// The client's own registries: the built-in ones and those the server synced.
	private class_5455 registryAccess;

	private StandInClient() {
	}

	public static StandInClient join(StandInServer server) {
		return join(server, ClientConfigurationNetworking.getGlobalReceivers());
	}

	// A client that has receivers for the given channels only.
	public static StandInClient join(StandInServer server, Set<class_2960> channels) {
		StandInClient client = new StandInClient();
		client.registryAccess = receiveRegistries(server);
		class_8610 handler = new class_8610(channels, packet -> client.receive(((class_2658) packet).payload()));
		ServerConfigurationConnectionEvents.CONFIGURE.invoker().onSendConfiguration(handler, server.server());
		handler.startNextTask();
		return client;
	}

	// Each data-pack registry arrives entry by entry: encoded by the registry's network codec with the server's
	// registry ops, and decoded into the client's own registry of that key.
	private static class_5455 receiveRegistries(StandInServer server) {
		class_5455 serverAccess = server.server().method_30611();
		List<class_2385<?>> synced = server.dataPackRegistries().stream().<class_2385<?>>map(entry -> new class_2370<>(entry.key(), Lifecycle.stable())).toList();
		List<class_2378<?>> registries = new ArrayList<>(class_7923.field_41167.method_42017().<class_2378<?>>map(entry -> entry.comp_349()).toList());
		registries.addAll(synced);
		class_5455 access = new class_5455(registries);
		class_6903<class_2520> serverOps = class_6903.method_46632(class_2509.field_11560, serverAccess);
		class_6903<class_2520> clientOps = class_6903.method_46632(class_2509.field_11560, access);
		for (int i = 0; i < synced.size(); i++) {
			receiveRegistry(serverAccess.method_30530(synced.get(i).method_46765()), synced.get(i), server.dataPackRegistries().get(i).networkCodec(), serverOps, clientOps);
		}
		return access;
	}

	@SuppressWarnings("unchecked")
	private static <E> void receiveRegistry(class_2378<?> sent, class_2385<E> registry, Codec<?> networkCodec, class_6903<class_2520> serverOps, class_6903<class_2520> clientOps) {
		Codec<E> codec = (Codec<E>) networkCodec;
		class_9248 info = new class_9248(Lifecycle.stable());
		((class_2378<E>) sent).method_42017().forEach(holder -> registry.method_10272(holder.method_40237(), codec.parse(clientOps, codec.encodeStart(serverOps, holder.comp_349()).getOrThrow()).getOrThrow(), info));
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

	public class_5455 registryAccess() {
		return this.registryAccess;
	}

	public void loadResources(Path... resourcePacks) {
		ResourceManagerHelper.get(class_3264.field_14188).reload(new class_3300(class_3264.field_14188, StandInServer.packs(resourcePacks)));
	}
}
