/*
 * Fabric entry point that wires the shared core into the game. onInitialize runs in a fixed order:
 * core listeners, initializer entrypoints, registries and content, Fabric event hooks,
 * configuration networking, a reload listener, and last the static registry aliases. The shear
 * hook turns a right-click on an entity with a class_1820 item into a SHEARING conversion.
 * VariantLib's MODIFY_CONVERSION listener then follows that conversion with loot drops.
 */
package house.greenhouse.variantlib.impl;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibComponents;
import house.greenhouse.variantlib.api.registry.VariantLibConversionTypes;
import house.greenhouse.variantlib.api.registry.VariantLibGlobalVariantTypes;
import house.greenhouse.variantlib.api.registry.VariantLibModelTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibSoundEvents;
import house.greenhouse.variantlib.impl.configuration.SendDisabledVariantsConfigurationTask;
import house.greenhouse.variantlib.impl.configuration.SendRegistryAliasesConfigurationTask;
import house.greenhouse.variantlib.impl.data.LightningConversionSounds;
import house.greenhouse.variantlib.impl.network.clientbound.configuration.SendAliasedRegistryValuesClientboundConfigurationPacket;
import house.greenhouse.variantlib.impl.network.clientbound.configuration.SendDisabledVariantsClientboundConfigurationPacket;
import house.greenhouse.variantlib.impl.registry.VariantLibAttachments;
import house.greenhouse.variantlib.impl.registry.VariantLibEntitySubPredicates;
import house.greenhouse.variantlib.impl.registry.VariantLibLootConditionTypes;
import house.greenhouse.variantlib.impl.registry.VariantLibSpawnConditionTypes;

import java.util.Collections;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1820;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3264;
import net.minecraft.class_47;
import net.minecraft.class_7923;
import net.minecraft.class_8567;

public class VariantLibFabric implements ModInitializer {
	@Override
	public void onInitialize() {
		VariantLib.init();
		// Initializer entrypoints receive the registry implementation before this mod's own
		// content is registered.
		VariantLib.invokeInitializers();
		registerContent();
		registerEvents();
		registerNetwork();
		registerReloadListeners();

		// Runs after every registration above, adding each from-to alias reported by
		// VariantLibRegistryImpl to its registry.
		VariantLibRegistryImpl.handleStaticRegistryAliases((registry, from, to) -> registry.addAlias(from, to));
	}

	private static void registerContent() {
		// The registries are created before the content registrations that fill them.
		registerRegistries();

		VariantLibSoundEvents.registerAll();

		VariantLibEntitySubPredicates.registerAll();
		VariantLibLootConditionTypes.registerAll();
		VariantLibSpawnConditionTypes.registerAll();

		VariantLibAttachments.registerAll();
		VariantLibComponents.registerAll();

		VariantLibGlobalVariantTypes.registerAll();
		VariantLibConversionTypes.registerAll();
		VariantLibModelTypes.registerAll();
	}

	private static void registerRegistries() {
		// Each built-in registry is added to the root registry under its own key's location; the
		// raw cast lets a registry of any element type go in.
		VariantLibBuiltInRegistries.registerAll(registry -> class_2378.method_10230((class_2378) class_7923.field_41167, registry.method_46765().method_29177(), registry));
		// Registered as synced, so each dynamic registry supplies a network codec as well as its
		// data codec.
		VariantLibRegistries.registerDynamicRegistries((key, dataCodec, networkCodec) -> DynamicRegistries.registerSynced(key, dataCodec, networkCodec));
	}

	private static void registerEvents() {
		// Clears aliases when a server stops, so a later server in the same process starts without
		// stale ones.
		ServerLifecycleEvents.SERVER_STOPPED.register(minecraftServer -> VariantLib.aliasedRegistryValues = Collections.emptyMap());

		UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Only a player whose method_7325 is false, holding a class_1820 item in a class_3218
			// world, reaches the conversion. A client-side world always falls through.
			if (!player.method_7325()) {
				class_1799 stack = player.method_5998(hand);
				if (stack.method_7909() instanceof class_1820 && world instanceof class_3218 serverLevel) {
					// Position, entity and held stack go in here; VariantLib reads these three
					// back when it rolls shearing loot.
					class_8567 params = new class_8567.class_8568(serverLevel)
							.method_51874(class_181.field_24424, entity.method_19538())
							.method_51874(class_181.field_1226, entity)
							.method_51874(class_181.field_1229, stack)
							.method_51875(class_173.field_49446);
					class_47 context = new class_47.class_48(params).method_309(Optional.empty());

					class_1308 sheared = VariantLibAPI.convert(VariantLibConversionTypes.SHEARING, serverLevel, context);
					// A null result means no shearing conversion applied. Otherwise a particle
					// appears at half the mob's height, the hand swings, and field_52422 ends the
					// interaction.
					if (sheared != null) {
						serverLevel.method_65096(class_2398.field_11236, sheared.method_23317(), sheared.method_23323(0.5), sheared.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
						player.method_23667(hand, true);
						return class_1269.field_52422;
					}
				}
			}

			// Every path without a conversion returns field_5811, leaving the interaction to other
			// handlers.
			return class_1269.field_5811;
		});
	}

	private static void registerNetwork() {
		// Both payload types must be registered for the configuration phase before the CONFIGURE
		// hook can queue tasks that send them.
		PayloadTypeRegistry.configurationS2C().register(
				SendAliasedRegistryValuesClientboundConfigurationPacket.TYPE,
				SendAliasedRegistryValuesClientboundConfigurationPacket.STREAM_CODEC
		);

		PayloadTypeRegistry.configurationS2C().register(
				SendDisabledVariantsClientboundConfigurationPacket.TYPE,
				SendDisabledVariantsClientboundConfigurationPacket.STREAM_CODEC
		);

		// Each task is queued only when the client can receive that payload type, and the two
		// checks are independent, so a client may get one, both or neither.
		ServerConfigurationConnectionEvents.CONFIGURE.register((handler, server) -> {
			if (ServerConfigurationNetworking.canSend(handler, SendAliasedRegistryValuesClientboundConfigurationPacket.TYPE)) {
				handler.addTask(new SendRegistryAliasesConfigurationTask(handler));
			}

			if (ServerConfigurationNetworking.canSend(handler, SendDisabledVariantsClientboundConfigurationPacket.TYPE)) {
				handler.addTask(new SendDisabledVariantsConfigurationTask(handler));
			}
		});
	}

	private static void registerReloadListeners() {
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new LightningConversionSounds());
	}
}
