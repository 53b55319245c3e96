package house.greenhouse.variantlib.api;

import house.greenhouse.variantlib.api.data.loot.LootContextUtil;
import house.greenhouse.variantlib.api.event.VariantLibBreedEvents;
import house.greenhouse.variantlib.api.event.VariantLibConversionEvents;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.priority.BreedPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.ConversionPriorityProvider;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.variant.DisabledVariants;

import java.util.Optional;

import net.minecraft.class_10125;
import net.minecraft.class_1296;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_181;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_47;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

/**
 * The main API class for common functionality in VariantLib.
 */
public class VariantLibAPI {
    /**
     * @param registry The variant registry to check.
     * @return Whether the registry is enabled. Only the library's own registries can be disabled.
     */
    public static boolean isEnabled(class_5321<? extends class_2378<?>> registry) {
        return !DisabledVariants.contains(registry);
    }

    /**
     * @param registry The variant registry the holder must belong to.
     * @param mob The mob to get the {@link VariantHolder} of.
     * @return The mob's {@link VariantHolder}, or null if the mob has none for this registry or the registry is disabled.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <M extends class_1308, V extends Variant<M>> VariantHolder<M, V> getVariant(class_5321<? extends class_2378<V>> registry, M mob) {
        VariantHolder<?, ?> variantHolder = getVariantRaw(mob);
        if (variantHolder == null || !variantHolder.getRegistry().equals(registry)) return null;
        return (VariantHolder<M, V>) variantHolder;
    }

    /**
     * @param mob The mob to get the {@link VariantHolder} of.
     * @return The mob's {@link VariantHolder} from the getter registered for its entity type, or null if there is none or its registry is disabled.
     */
    @Nullable
    public static VariantHolder<?, ?> getVariantRaw(class_1308 mob) {
        VariantHolder<?, ?> variantHolder = VariantLib.getHelper().getVariantHolder(mob);
        return variantHolder == null || !isEnabled(variantHolder.getRegistry()) ? null : variantHolder;
    }

    /**
     * Picks the offspring variant of two parents of the same type by their breed selectors, sets it
     * on the child and runs {@link VariantLibBreedEvents#MODIFY_BREED}. A variant of another entity
     * type replaces the child with a new mob of that type.
     *
     * @return The child to spawn, or null if no breed selector yields a variant.
     */
    @Nullable
    public static class_1308 breed(class_3218 level, class_1429 parent, class_1429 otherParent, class_1296 child) {
        Optional<GlobalVariant<?, ?>> breedVariant = BreedPriorityProvider.pick(level.method_8409(), LootContextUtil.createBreedContext(level, parent.method_19538(), parent, otherParent));
        if (breedVariant.isEmpty()) return null;
        class_1308 mob = breedVariant.get().isApplicable(child) ? child : (class_1308) breedVariant.get().type().getEntityType().method_5883(level, class_3730.field_16466);
        if (mob == null) return null;
        setVariant(mob, breedVariant.get());
        return VariantLibBreedEvents.MODIFY_BREED.invoker().modifyBreedResult(mob, breedVariant.get(), parent, otherParent, parent.method_6478());
    }

    /**
     * Converts the context's entity by the conversion selectors of the given type: picks the result
     * variant, asks {@link VariantLibConversionEvents#ALLOW_CONVERSION}, converts with
     * {@link #convertTo} and runs {@link VariantLibConversionEvents#MODIFY_CONVERSION}.
     *
     * @return The converted mob, or null if no conversion happened.
     */
    @Nullable
    public static <T extends ConversionPrioritySelector> class_1308 convert(ConversionPrioritySelector.Type<T> type, class_3218 level, class_47 context) {
        Optional<ConversionPriorityProvider.ConversionData<T>> conversion = ConversionPriorityProvider.pick(type, level.method_8409(), context);
        if (conversion.isEmpty() || !(context.method_35508(class_181.field_1226) instanceof class_1308 mob)) return null;
        VariantHolder<?, ?> variantHolder = getVariantRaw(mob);
        if (variantHolder == null) return null;
        // Read before any listener or the conversion can change it.
        GlobalVariant<?, ?> previousVariant = variantHolder.createGlobalVariant();
        GlobalVariant<?, ?> resultVariant = conversion.get().variant();
        T selector = conversion.get().conversionSelector();
        if (!VariantLibConversionEvents.ALLOW_CONVERSION.invoker().allowConversion(type, resultVariant, selector, mob, context)) return null;
        // A listener that changed the mob's variant itself (lightning back to a stored variant)
        // keeps its result.
        class_1308 newMob = previousVariant.equals(variantHolder.createGlobalVariant()) ? convertTo(type, selector, level, resultVariant, context) : mob;
        if (newMob == null) return null;
        return VariantLibConversionEvents.MODIFY_CONVERSION.invoker().modifyConversion(type, previousVariant, resultVariant, selector, newMob, context);
    }

    /**
     * Turns the context's entity into the target variant. A mob of the target's entity type keeps
     * its identity; any other mob goes through the host's conversion to that type, and the variant
     * is set before the new mob joins the level. Fires no events.
     *
     * @return The converted mob, or null if the host refused the conversion.
     */
    @Nullable
    public static <T extends ConversionPrioritySelector> class_1308 convertTo(ConversionPrioritySelector.Type<T> type, @Nullable T selector, class_3218 level, GlobalVariant<?, ?> target, class_47 context) {
        class_1308 mob = (class_1308) context.method_35508(class_181.field_1226);
        if (target.isApplicable(mob)) {
            setVariant(mob, target);
            return mob;
        }
        return mob.method_29243(target.type().getEntityType(), class_10125.method_63650(mob, true, true), converted -> setVariant(converted, target));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void setVariant(class_1308 mob, GlobalVariant<?, ?> variant) {
        VariantHolder variantHolder = getVariantRaw(mob);
        if (variantHolder != null) variantHolder.setVariant(variant.variant());
    }
}
