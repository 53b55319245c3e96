package house.greenhouse.variantlib.impl.mixin;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.priority.SpawnPriorityProvider;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;

import net.minecraft.class_10701;
import net.minecraft.class_1266;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1438;
import net.minecraft.class_1937;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1296.class)
public class Mixin_AgeableMob extends class_1314 {
    protected Mixin_AgeableMob(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * Runs at RETURN, after vanilla has chosen its variant, so the choice made here replaces it.
     */
    @Inject(method = "finalizeSpawn", at = @At("RETURN"))
    private void variantlib$modifyMooshroomSpawnVariant(class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 entitySpawnReason, class_1315 spawnGroupData, CallbackInfoReturnable<class_1315> cir) {
        if((class_1296)(Object)this instanceof class_1438 mushroomCow) {
            VariantHolder<class_1438, MooshroomVariant> variantHolder = VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, mushroomCow);
            // The spawned mob is left untouched when mooshroom variants are disabled or it has no
            // variant holder.
            if(!VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT) || variantHolder == null) return;
            // Picks from every registered mooshroom variant using the spawn context at the mob's
            // block position. With no match, it falls back to the registry entry for the vanilla
            // variant the cow already has.
            class_6880<MooshroomVariant> variant = SpawnPriorityProvider.pick(method_56673().method_30530(VariantLibRegistries.MOOSHROOM_VARIANT).method_42017(), class_6880.class_6883::comp_349, serverLevelAccessor.method_8409(), class_10701.method_67169(serverLevelAccessor, this.method_24515()))
                .map(holder -> holder)
                .orElseGet(() -> VariantLibRegistryImpl.fromVanilla(VariantLibRegistries.MOOSHROOM_VARIANT, method_37908().method_45448(VariantLibRegistries.MOOSHROOM_VARIANT), mushroomCow.method_47847()));
            // A null fallback leaves the vanilla variant in place.
            if(variant != null) variantHolder.setVariant(variant);
        }
    }

}
