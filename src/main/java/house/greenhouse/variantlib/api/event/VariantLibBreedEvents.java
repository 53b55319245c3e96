package house.greenhouse.variantlib.api.event;

import dev.yumi.commons.event.Event;
import dev.yumi.mc.core.api.YumiEvents;

import house.greenhouse.variantlib.api.variant.GlobalVariant;

import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public class VariantLibBreedEvents {
    public static final Event<class_2960, ModifyBreed> MODIFY_BREED = YumiEvents.EVENTS.create(
        ModifyBreed.class,
        parent -> (child, resultVariant, thisParent, otherParent, loveCause) -> {
            // Each listener receives the mob the previous listener returned, and the last result
            // is the child that spawns.
            for (ModifyBreed event : parent) {
                child = event.modifyBreedResult(child, resultVariant, thisParent, otherParent, loveCause);
            }
            return child;
        }
    );

    @FunctionalInterface
    public interface ModifyBreed {
        /**
         * Runs after the bred variant is set on the child. Return the child, changed in place, or
         * another mob to spawn instead.
         */
        class_1308 modifyBreedResult(class_1308 child, GlobalVariant<?, ?> resultVariant, class_1429 parent, class_1429 otherParent, @Nullable class_3222 loveCause);
    }
}
