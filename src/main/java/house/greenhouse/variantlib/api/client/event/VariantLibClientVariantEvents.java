/*
 * Defines two client events that let listeners veto or replace the client variant picked for a
 * render state. Each event's invoker walks its registered listeners in order and stops early: the
 * allow event at the first veto, the modify event at the first non-null replacement.
 */
package house.greenhouse.variantlib.api.client.event;

import dev.yumi.commons.event.Event;
import dev.yumi.mc.core.api.YumiEvents;

import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.ClientVariantType;

import net.minecraft.class_10042;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

public class VariantLibClientVariantEvents {
    public static final Event<class_2960, AllowClientVariants> ALLOW_CLIENT_VARIANTS = YumiEvents.EVENTS.create(
        AllowClientVariants.class,
        parent -> (entity, clientVariantType, clientVariant, renderState) -> {
            // The combined answer turns false as soon as one listener returns false, and the
            // listeners after it are not called.
            for (AllowClientVariants event : parent) {
                if (!event.shouldAllowClientVariant(entity, clientVariantType, clientVariant, renderState)) {
                    return false;
                }
            }
            // Reached only when no listener vetoed, which includes the case of no listeners at
            // all.
            return true;
        }
    );

    public static final Event<class_2960, ModifyClientVariant> MODIFY_CLIENT_VARIANT = YumiEvents.EVENTS.create(
        ModifyClientVariant.class,
        parent -> (entity, clientVariantType, clientVariant, renderState) -> {
            for (ModifyClientVariant event : parent) {
                ClientVariant<?> modifiedClientVariant = event.modifyClientVariant(entity, clientVariantType, clientVariant, renderState);
                // The first non-null result wins and later listeners are skipped, so listener
                // order decides which replacement applies.
                if (modifiedClientVariant != null) {
                    return modifiedClientVariant;
                }
            }
            // No listener replaced it, so the incoming variant passes through unchanged, and that
            // may itself be null.
            return clientVariant;
        }
    );

    @FunctionalInterface
    public interface AllowClientVariants {
        boolean shouldAllowClientVariant(class_6880<?> entity, ClientVariantType<?, ?, ?> clientVariantType, ClientVariant<?> clientVariant, class_10042 renderState);
    }

    @FunctionalInterface
    public interface ModifyClientVariant {
        @Nullable
        ClientVariant<?> modifyClientVariant(class_6880<?> entity, ClientVariantType<?, ?, ?> clientVariantType, @Nullable ClientVariant<?> clientVariant, class_10042 renderState);
    }
}
