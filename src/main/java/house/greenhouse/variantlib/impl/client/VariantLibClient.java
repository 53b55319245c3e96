package house.greenhouse.variantlib.impl.client;

import dev.yumi.mc.core.api.YumiMods;

import house.greenhouse.variantlib.api.client.VariantLibClientInitializer;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.network.clientbound.configuration.SendAliasedRegistryValuesClientboundConfigurationPacket;
import house.greenhouse.variantlib.impl.network.clientbound.configuration.SendDisabledVariantsClientboundConfigurationPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

import org.slf4j.Logger;

/**
 * Fabric client entry point. The class initializer touches no client-only class, so common code on
 * a dedicated server may use {@link #LOG}.
 */
public class VariantLibClient implements ClientModInitializer {
	public static final Logger LOG = VariantLib.getLogger("client");

	@Override
	public void onInitializeClient() {
		// Every "variantlib:client_initializer" entrypoint receives the same registry instance.
		YumiMods.get().getEntrypoints("variantlib:client_initializer", VariantLibClientInitializer.class).forEach(c -> c.value().init(VariantLibClientRegistryImpl.INSTANCE));

		ClientConfigurationNetworking.registerGlobalReceiver(SendAliasedRegistryValuesClientboundConfigurationPacket.TYPE, (payload, context) -> payload.handle());
		ClientConfigurationNetworking.registerGlobalReceiver(SendDisabledVariantsClientboundConfigurationPacket.TYPE, (payload, context) -> payload.handle());

		// Client variants load from resource packs (class_3264.field_14188).
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(VariantLibClientRegistryImpl.INSTANCE);
	}
}
