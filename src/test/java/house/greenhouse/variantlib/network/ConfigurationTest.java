/*
 * Joins a client to a server started over the enabled pack and checks the configuration packets
 * the client receives. It also checks that handling them updates the library's enabled state and
 * its global alias map. The test sets that map before the join so the server has aliases to send.
 * It then compares the received packets in order, the client-side results, and the map after the
 * server stops.
 */
package house.greenhouse.variantlib.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.network.clientbound.configuration.SendAliasedRegistryValuesClientboundConfigurationPacket;
import house.greenhouse.variantlib.impl.network.clientbound.configuration.SendDisabledVariantsClientboundConfigurationPacket;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

import standin.host.StandInClient;
import standin.host.StandInServer;

/**
 * The configuration tasks send the disabled registries and the alias map to a joining client.
 */
class ConfigurationTest {
	@Test
	void joiningClientLearnsDisabledVariantsAndAliases() throws Exception {
		StandInServer server = StandInServer.start(Path.of(ConfigurationTest.class.getResource("/datapack/enabled").toURI()));
		Map<class_5321<? extends class_2378<?>>, Map<class_2960, class_2960>> aliases = Map.of(VariantLibRegistries.SHEEP_VARIANT, Map.of(class_2960.method_60655("old", "a"), class_2960.method_60655("new", "a")));
		// Set before the join: the configuration task sends whatever this global holds at that
		// moment.
		VariantLib.aliasedRegistryValues = aliases;
		StandInClient client = StandInClient.join(server);

		// Packets compare as values, in order: the aliases first, then the two registries the
		// enabled pack leaves off, rabbit and mooshroom.
		assertEquals(List.of(new SendAliasedRegistryValuesClientboundConfigurationPacket(aliases), new SendDisabledVariantsClientboundConfigurationPacket(List.of(VariantLibRegistries.RABBIT_VARIANT, VariantLibRegistries.MOOSHROOM_VARIANT))), client.received);
		assertTrue(VariantLibAPI.isEnabled(VariantLibRegistries.SHEEP_VARIANT));
		assertFalse(VariantLibAPI.isEnabled(VariantLibRegistries.RABBIT_VARIANT));
		assertFalse(VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT));
		// The map came across the stream codec, a new but equal map.
		assertNotSame(aliases, VariantLib.aliasedRegistryValues);
		assertEquals(aliases, VariantLib.aliasedRegistryValues);
		server.stop();
		// Stopping the server empties the alias map, so later tests do not see it.
		assertEquals(Map.of(), VariantLib.aliasedRegistryValues);
	}

	@Test
	void clientWithoutReceiversJoinsWithNoTask() {
		// A client joining with an empty set of receivers is given no configuration task, so
		// nothing arrives.
		assertEquals(List.of(), StandInClient.join(StandInServer.start(), Set.of()).received);
	}
}
