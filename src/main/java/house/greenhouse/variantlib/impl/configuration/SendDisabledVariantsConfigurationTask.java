/*
 * Configuration task that sends the disabled variants to the client in one class_2658 packet. It
 * then reports itself finished to its listener under TYPE.
 */
package house.greenhouse.variantlib.impl.configuration;

import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.network.clientbound.configuration.SendDisabledVariantsClientboundConfigurationPacket;
import house.greenhouse.variantlib.impl.variant.DisabledVariants;

import java.util.function.Consumer;

import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_8605;
import net.minecraft.class_8735;

import org.jetbrains.annotations.NotNull;

public record SendDisabledVariantsConfigurationTask(class_8735 listener) implements class_8605 {
	/**
	 * method_52375 returns the same TYPE constant that completion reports, so both refer to one
	 * task type.
	 */
	public static final class_8606 TYPE = new class_8606(VariantLib.asResource("send_disabled_variants").toString());

	@Override
	public void method_52376(@NotNull Consumer<class_2596<?>> sender) {
		// The packet goes to sender before completion is reported.
		sender.accept(new class_2658(new SendDisabledVariantsClientboundConfigurationPacket(DisabledVariants.getDisabledVariants())));
		VariantLib.getHelper().completeConfigurationTask(listener, TYPE);
	}

	@NotNull
	@Override
	public class_8606 method_52375() {
		return TYPE;
	}
}
