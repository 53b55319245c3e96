/*
 * Network payload carrying, per registry key, a map of aliased identifiers. Handling it replaces
 * VariantLib.aliasedRegistryValues on the class_310.method_1551() executor.
 */
package house.greenhouse.variantlib.impl.network.clientbound.configuration;

import house.greenhouse.variantlib.impl.VariantLib;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record SendAliasedRegistryValuesClientboundConfigurationPacket(Map<class_5321<? extends class_2378<?>>, Map<class_2960, class_2960>> aliasedValues) implements class_8710 {
    public static final class_2960 ID = VariantLib.asResource("send_aliased_registry_values");
    public static final class_8710.class_9154<SendAliasedRegistryValuesClientboundConfigurationPacket> TYPE = new class_8710.class_9154<>(ID);
    /**
     * Outer map keys travel as class_2960 values: method_29177 extracts one when encoding and
     * method_29180 rebuilds the registry key when decoding. Values are nested maps of class_2960
     * to class_2960, and both levels decode into new HashMaps.
     */
    public static final class_9139<class_2540, SendAliasedRegistryValuesClientboundConfigurationPacket> STREAM_CODEC = class_9139.method_56434(
            class_9135.method_56377(HashMap::new, class_2960.field_48267.method_56432(class_5321::method_29180, class_5321::method_29177), class_9135.method_56377(HashMap::new, class_2960.field_48267, class_2960.field_48267)),
            SendAliasedRegistryValuesClientboundConfigurationPacket::aliasedValues,
            SendAliasedRegistryValuesClientboundConfigurationPacket::new
    );

    public void handle() {
        // The assignment is deferred to that executor and swaps in the whole map, so entries from
        // an earlier packet are not merged.
        class_310.method_1551().execute(() -> VariantLib.aliasedRegistryValues = this.aliasedValues);
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
