// Stand-in for the Fabric API's ClientConfigurationNetworking, written for this project's build.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_8710;

/**
 * The client's receivers of configuration payloads, by channel.
 */
public final class ClientConfigurationNetworking {
	private static final Map<class_2960, ConfigurationPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientConfigurationNetworking() {
	}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ConfigurationPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	public static Set<class_2960> getGlobalReceivers() {
		return Set.copyOf(RECEIVERS.keySet());
	}

	// Hands a payload that arrived to the receiver of its channel; false when there is none.
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> boolean receive(T payload) {
		ConfigurationPayloadHandler<T> handler = (ConfigurationPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
		if (handler == null) return false;
		handler.receive(payload, new Context() {
		});
		return true;
	}

	@FunctionalInterface
	public interface ConfigurationPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
	}
}
