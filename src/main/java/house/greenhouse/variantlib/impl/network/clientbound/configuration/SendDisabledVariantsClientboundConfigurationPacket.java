/*
 * Network payload carrying a list of registry keys; handling it passes the list to
 * DisabledVariants.setDisabledVariants on the class_310.method_1551() executor.
 */
package house.greenhouse.variantlib.impl.network.clientbound.configuration;

import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.variant.DisabledVariants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record SendDisabledVariantsClientboundConfigurationPacket(List<class_5321<? extends class_2378<?>>> disabledVariants) implements class_8710 {
    public static final class_2960 ID = VariantLib.asResource("send_disabled_variants");
    public static final class_8710.class_9154<SendDisabledVariantsClientboundConfigurationPacket> TYPE = new class_8710.class_9154<>(ID);
    /**
     * Each list element travels as a class_2960, converted with method_29177 on encode and
     * method_29180 on decode. Decoding builds a new ArrayList, so order and duplicates are kept as
     * sent.
     */
    public static final class_9139<class_2540, SendDisabledVariantsClientboundConfigurationPacket> STREAM_CODEC = class_9139.method_56434(
            class_9135.method_56376(ArrayList::new, class_2960.field_48267.method_56432(class_5321::method_29180, class_5321::method_29177)),
            SendDisabledVariantsClientboundConfigurationPacket::disabledVariants,
            SendDisabledVariantsClientboundConfigurationPacket::new
    );

    public void handle() {
        // The update runs later on that executor, not on the thread that called handle.
        class_310.method_1551().execute(() -> DisabledVariants.setDisabledVariants(this.disabledVariants));
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
