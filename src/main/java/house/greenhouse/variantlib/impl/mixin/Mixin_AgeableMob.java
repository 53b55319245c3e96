/*
 * Hooks the end of the ageable mob's finalizeSpawn to replace the variant of three entity classes,
 * each mapped to a library registry (mooshroom, rabbit, sheep). Each class goes through one shared
 * helper, which either reuses a variant already stored on the returned spawn group data or picks
 * one and stores it there. For sheep, the resulting variant also drives a wool colour pick.
 * Because the hook runs at RETURN, it overwrites whatever variant the original method assigned.
 */
package house.greenhouse.variantlib.impl.mixin;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.priority.SpawnPriorityProvider;
import house.greenhouse.variantlib.api.variant.priority.WoolColorPriorityProvider;
import house.greenhouse.variantlib.impl.duck.Duck_VariantGroupData;

import net.minecraft.class_10701;
import net.minecraft.class_1266;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1438;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1296.class)
public class Mixin_AgeableMob extends class_1314 {
    protected Mixin_AgeableMob(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * The group data returned by finalizeSpawn is passed to the helper, not the spawnGroupData
     * argument, so the pick is stored on whatever object the method gives back.
     */
    @Inject(method = "finalizeSpawn", at = @At("RETURN"))
    private void variantlib$modifySpawnVariant(class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 entitySpawnReason, class_1315 spawnGroupData, CallbackInfoReturnable<class_1315> cir) {
        // The checks run in order and stop at the first match. An entity of none of the three
        // classes is left as the original method set it.
        if((class_1296)(Object)this instanceof class_1438 mushroomCow) {
            variantlib$setSpawnVariant(VariantLibRegistries.MOOSHROOM_VARIANT, mushroomCow, serverLevelAccessor, cir.getReturnValue());
        } else if((class_1296)(Object)this instanceof class_1463 rabbit) {
            variantlib$setSpawnVariant(VariantLibRegistries.RABBIT_VARIANT, rabbit, serverLevelAccessor, cir.getReturnValue());
        } else if((class_1296)(Object)this instanceof class_1472 sheep) {
            // Only the sheep branch uses the helper's result. A null result means no variant was
            // set, so no wool colour is picked either.
            class_6880<SheepVariant> variant = variantlib$setSpawnVariant(VariantLibRegistries.SHEEP_VARIANT, sheep, serverLevelAccessor, cir.getReturnValue());
            // An empty pick keeps the vanilla wool colour.
            if(variant != null) WoolColorPriorityProvider.pick(variant.comp_349(), serverLevelAccessor.method_8409(), class_10701.method_67169(serverLevelAccessor, this.method_24515())).ifPresent(sheep::method_6631);
        }
    }

    /**
     * The spawned mob is left untouched when the registry is disabled or the mob has no variant
     * holder. The first mob of a group picks from every registered variant using the spawn context
     * at its block position and stores the pick in the group data, which the rest of the group
     * takes. With no match, it keeps the variant its holder reads.
     */
    @Unique
    @Nullable
    private <M extends class_1308, V extends Variant<M> & SpawnPriorityProvider> class_6880<V> variantlib$setSpawnVariant(class_5321<? extends class_2378<V>> registry, M mob, class_5425 serverLevelAccessor, class_1315 groupData) {
        // The holder is looked up first. Both a disabled registry and a missing holder return
        // null, which callers read as "nothing set".
        VariantHolder<M, V> variantHolder = VariantLibAPI.getVariant(registry, mob);
        if(!VariantLibAPI.isEnabled(registry) || variantHolder == null) return null;
        // Group data of any other type counts as absent, so such a mob picks on its own and shares
        // nothing.
        Duck_VariantGroupData group = groupData instanceof Duck_VariantGroupData duck ? duck : null;
        // A stored variant skips the pick entirely, so later members match the first even when
        // their own spawn context would score differently.
        class_6880<V> variant = group == null ? null : group.variantlib$getVariant(registry);
        if(variant == null) {
            // method_42017 yields every registered reference, and comp_349 unwraps each one for
            // scoring. The pick draws on the level's random source, so two spawns in the same
            // context can differ.
            variant = SpawnPriorityProvider.pick(method_56673().method_30530(registry).method_42017(), class_6880.class_6883::comp_349, serverLevelAccessor.method_8409(), class_10701.method_67169(serverLevelAccessor, this.method_24515()))
                .orElseGet(variantHolder::getVariant);
            // The holder's fallback can itself be null. In that case nothing is stored or set.
            if(variant == null) return null;
            // A fallback variant is stored as well, so the rest of the group copies it just like a
            // real pick.
            if(group != null) group.variantlib$setVariant(variant);
        }
        // Reached for both a reused and a fresh variant, so each mob of a group gets its holder
        // set explicitly.
        variantHolder.setVariant(variant);
        return variant;
    }

}
