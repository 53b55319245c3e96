package house.greenhouse.variantlib.api.client.variant.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.impl.client.VariantLibClientRegistryImpl;

import java.util.List;

import net.minecraft.class_10042;
import net.minecraft.class_2960;

/**
 * A condition deciding whether a client variant applies to a render state.
 */
public interface ClientVariantCondition {
    /**
     * Dispatches on the "type" id, looked up among the conditions registered with
     * registerClientVariantCondition; an id in a condition namespace alias resolves to variantlib.
     */
    Codec<ClientVariantCondition> CODEC = class_2960.field_25139
            .validate(VariantLibClientRegistryImpl::validateClientVariantCondition)
            .dispatch("type", ClientVariantCondition::getId, VariantLibClientRegistryImpl::getClientVariantCondition);

    boolean test(class_10042 renderState);

    MapCodec<? extends ClientVariantCondition> getCodec();

    class_2960 getId();

    /**
     * Defers building a condition, as class_5341.class_210 does for loot conditions.
     */
    @FunctionalInterface
    interface Builder {
        ClientVariantCondition build();

        /**
         * Both conditions must hold.
         */
        default Builder and(Builder other) {
            return () -> new AllOfClientVariantCondition(List.of(this.build(), other.build()));
        }
    }
}
