package house.greenhouse.variantlib.api.event;

import dev.yumi.commons.event.Event;
import dev.yumi.mc.core.api.YumiEvents;

import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;

import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_47;

import org.jetbrains.annotations.Nullable;

public class VariantLibConversionEvents {
    public static final Event<class_2960, AllowConversion> ALLOW_CONVERSION = YumiEvents.EVENTS.create(
        AllowConversion.class,
        parent -> (conversionType, resultVariant, conversionSelector, mob, context) -> {
            // Any single listener returning false vetoes the conversion, and the listeners after it
            // are not called.
            for (AllowConversion event : parent) {
                if (!event.allowConversion(conversionType, resultVariant, conversionSelector, mob, context)) {
                    return false;
                }
            }
            return true;
        }
    );

    public static final Event<class_2960, ModifyConversion> MODIFY_CONVERSION = YumiEvents.EVENTS.create(
        ModifyConversion.class,
        parent -> (conversionType, previousVariant, resultVariant, conversionSelector, newMob, context) -> {
            // A non-null result replaces the mob for the listeners after it; null leaves it.
            for (ModifyConversion event : parent) {
                class_1308 modifiedMob = event.modifyConversion(conversionType, previousVariant, resultVariant, conversionSelector, newMob, context);
                if (modifiedMob != null) {
                    newMob = modifiedMob;
                }
            }
            return newMob;
        }
    );

    @FunctionalInterface
    public interface AllowConversion {
        /**
         * Runs before the mob is converted. Return false to cancel the conversion.
         */
        boolean allowConversion(ConversionPrioritySelector.Type<?> conversionType, GlobalVariant<?, ?> resultVariant, ConversionPrioritySelector conversionSelector, class_1308 mob, class_47 context);
    }

    @FunctionalInterface
    public interface ModifyConversion {
        /**
         * Runs after the mob is converted. Return null to leave the converted mob unchanged.
         */
        @Nullable
        class_1308 modifyConversion(ConversionPrioritySelector.Type<?> conversionType, GlobalVariant<?, ?> previousVariant, GlobalVariant<?, ?> resultVariant, ConversionPrioritySelector conversionSelector, class_1308 newMob, class_47 context);
    }
}
