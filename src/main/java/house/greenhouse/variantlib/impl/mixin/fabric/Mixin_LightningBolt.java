/*
 * Wraps the Entity.thunderHit call made while a lightning bolt ticks. A struck class_1308 that has
 * a variant holder on a server level is first run through the LIGHTNING conversion type. A
 * converted result gets the bolt's UUID stored in PREVIOUS_LIGHTNING_UUID, and the guard at the
 * top uses it to skip that entity on any later call with the same bolt. Entities that don't
 * qualify, and non-converting ones other than class_1438, get the original hit.
 */
package house.greenhouse.variantlib.impl.mixin.fabric;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.data.loot.LootContextUtil;
import house.greenhouse.variantlib.api.registry.VariantLibConversionTypes;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.conversion.LightningConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.impl.duck.Duck_LightningStrikeableLivingEntity;
import house.greenhouse.variantlib.impl.registry.VariantLibAttachments;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1438;
import net.minecraft.class_1538;
import net.minecraft.class_3218;
import net.minecraft.class_47;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1538.class)
public class Mixin_LightningBolt {
    @WrapOperation(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;thunderHit(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LightningBolt;)V"))
    private void variantlib$handleLightningConversion(class_1297 instance, class_3218 level, class_1538 bolt, Operation<Void> original) {
        // Skip entities that were already converted by this same bolt
        if (bolt.method_5667().equals(VariantLibAttachments.PREVIOUS_LIGHTNING_UUID.get(instance))) return;

        if (instance instanceof class_1308 mob) {
            VariantHolder<class_1308, Variant<class_1308>> variantHolder = (VariantHolder<class_1308, Variant<class_1308>>) VariantLibAPI.getVariantRaw(mob);
            if (variantHolder != null && mob.method_37908() instanceof class_3218 serverLevel) {
                class_47 context = LootContextUtil.createLightningStrikeContext(level, mob, bolt);

                // A null result means no conversion applied.
                class_1308 conversion = VariantLibAPI.convert(VariantLibConversionTypes.LIGHTNING, serverLevel, context);

                // The bolt check is repeated after convert; if instance now carries this bolt's
                // UUID, the method ends with no sound and no original hit.
                if (bolt.method_5667().equals(VariantLibAttachments.PREVIOUS_LIGHTNING_UUID.get(instance))) return;

                // A class_1438 that didn't convert takes variantlib$superThunderHit instead of the
                // original call.
                if (conversion == null && mob instanceof class_1438 mushroomCow) {
                    ((Duck_LightningStrikeableLivingEntity)mushroomCow).variantlib$superThunderHit(serverLevel, bolt);
                    return;
                }

                if (conversion != null) {
                    LightningConversionPrioritySelector.playSound(conversion);
                    // Stamping the converted entity makes the first check skip it if this bolt
                    // reaches it again.
                    VariantLibAttachments.PREVIOUS_LIGHTNING_UUID.set(conversion, bolt.method_5667());
                    return;
                }
            }
        }
        original.call(instance, level, bolt);
    }
}
