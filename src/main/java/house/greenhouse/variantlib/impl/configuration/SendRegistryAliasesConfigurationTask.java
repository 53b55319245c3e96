/*
 * Configuration task that sends VariantLib.aliasedRegistryValues in one class_2658 packet. It then
 * marks itself complete for its listener under TYPE.
 */
package house.greenhouse.variantlib.impl.configuration;

import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.network.clientbound.configuration.SendAliasedRegistryValuesClientboundConfigurationPacket;

import java.util.function.Consumer;

import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_8605;
import net.minecraft.class_8735;

import org.jetbrains.annotations.NotNull;

public record SendRegistryAliasesConfigurationTask(class_8735 listener) implements class_8605 {
	/**
	 * The id built from send_registry_aliases keeps this TYPE apart from the disabled-variants
	 * task's TYPE.
	 */
	public static final class_8606 TYPE = new class_8606(VariantLib.asResource("send_registry_aliases").toString());

	@Override
	public void method_52376(@NotNull Consumer<class_2596<?>> sender) {
		// The static aliasedRegistryValues field is read at the moment the task runs.
		sender.accept(new class_2658(new SendAliasedRegistryValuesClientboundConfigurationPacket(VariantLib.aliasedRegistryValues)));
		VariantLib.getHelper().completeConfigurationTask(listener, TYPE);
	}

	@NotNull
	@Override
	public class_8606 method_52375() {
		return TYPE;
	}
}
