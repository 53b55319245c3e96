/*
 * Routes class_1438 variant handling through VariantLib's MOOSHROOM_VARIANT registry while
 * VariantLibAPI reports it enabled; while it is disabled, every hook returns early and vanilla
 * behaviour stands. The component getter and the implicit-component hooks read and write the
 * VariantLib holder. The suspicious stew check in mobInteract follows the holder's eatsFlowers
 * setting, bred offspring inherit a parent's VariantLib variant, and thunderHit is cancelled. A
 * flag set after each setVariant call makes later vanilla variant changes clear the VariantLib
 * attachment.
 */
package house.greenhouse.variantlib.impl.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.registry.VariantLibComponents;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.registry.VariantLibAttachments;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1438;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import net.minecraft.class_9331;
import net.minecraft.class_9473;
import net.minecraft.class_9851;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1438.class)
public abstract class Mixin_MushroomCow extends class_1430 {

    @Shadow
    public abstract class_1438.class_4053 method_47847();

    /**
     * Stays false until the first setVariant call completes, so that first vanilla assignment does
     * not wipe the attachment; afterwards it records whether the registry was enabled at the last
     * call.
     */
    @Unique
    private boolean variantlib$initializedVariant = false;

    protected Mixin_MushroomCow(class_1299<? extends class_1430> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "setVariant", at = @At("HEAD"))
    private void variantlib$resetMooshroomVariant(class_1438.class_4053 variant, CallbackInfo ci) {
        // once initialized, a vanilla variant change clears the VariantLib variant
        if (this.variantlib$initializedVariant) VariantLibAttachments.MOOSHROOM_VARIANT.set(this, null);
    }

    @Inject(method = "setVariant", at = @At("TAIL"))
    private void variantlib$setMooshroomInitialized(class_1438.class_4053 variant, CallbackInfo ci) {
        // Written at TAIL, after the HEAD hook has already read the old value, so the call that
        // turns the flag on never clears the attachment itself.
        this.variantlib$initializedVariant = VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT);
    }

    @Inject(method = "get", at = @At("HEAD"), cancellable = true)
    private <T> void variantlib$getMooshroomVariantComponent(class_9331<? extends T> componentType, CallbackInfoReturnable<T> cir) {
        if (!VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) return;
        // Only the VariantLib component is intercepted; any other type, or a mooshroom without a
        // holder, falls through to the vanilla lookup.
        if (componentType == VariantLibComponents.MOOSHROOM_VARIANT) {
            VariantHolder<class_1438, MooshroomVariant> variantHolder = VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, (class_1438) (Object) this);
            if (variantHolder == null) return;
            cir.setReturnValue(method_66651(componentType, variantHolder.getVariant()));
        }
    }

    /**
     * Fires just before the call to the parent's applyImplicitComponents, so the VariantLib
     * component is applied before the parent's own components.
     */
    @Inject(method = "applyImplicitComponents", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/AbstractCow;applyImplicitComponents(Lnet/minecraft/core/component/DataComponentGetter;)V"))
    private void variantlib$applyMooshroomVariantComponents(class_9473 getter, CallbackInfo ci) {
        if (!VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) return;
        this.method_66650(getter, VariantLibComponents.MOOSHROOM_VARIANT);
    }

    @Inject(method = "applyImplicitComponent", at = @At("HEAD"), cancellable = true)
    private <T> void variantlib$applyMooshroomVariantComponent(class_9331<T> componentType, T value, CallbackInfoReturnable<Boolean> cir) {
        if (!VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) return;
        // For the VariantLib component, the holder takes the value cast to class_6880, and
        // returning true marks it handled and skips the vanilla code; without a holder the vanilla
        // code runs.
        if (componentType == VariantLibComponents.MOOSHROOM_VARIANT) {
            VariantHolder<class_1438, MooshroomVariant> variantHolder = VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, (class_1438) (Object) this);
            if (variantHolder == null) return;
            variantHolder.setVariant((class_6880) method_66651(VariantLibComponents.MOOSHROOM_VARIANT, value));
            cir.setReturnValue(true);
        }
    }

    // the returned value is what the current variant gets compared against for the suspicious stew check
    @ModifyExpressionValue(method = "mobInteract", at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/animal/MushroomCow$Variant;BROWN:Lnet/minecraft/world/entity/animal/MushroomCow$Variant;"))
    private class_1438.class_4053 variantlib$allowSuspiciousStewInteractions(class_1438.class_4053 original) {
        if (!VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) {
            return original;
        }
        VariantHolder<class_1438, MooshroomVariant> variantHolder = VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, (class_1438) (Object) this);
        class_6880<MooshroomVariant> vanilla = VariantLibRegistryImpl.fromVanilla(VariantLibRegistries.MOOSHROOM_VARIANT, this.method_37908().method_45448(VariantLibRegistries.MOOSHROOM_VARIANT), this.method_47847());
        // Overrides only when the holder's variant passes method_40227 and the vanilla variant
        // maps to no VariantLib entry, fails method_40227, or has an eatsFlowers other than
        // class_9851.field_52396; in every other case BROWN is returned unchanged.
        if (variantHolder != null && variantHolder.getVariant().method_40227() && (vanilla == null || !vanilla.method_40227() || vanilla.comp_349().eatsFlowers() != class_9851.field_52396)) {
            // When eatsFlowers().method_61348(false) is true, the current vanilla variant is
            // returned so the comparison matches; otherwise the other of field_18109 and
            // field_18110 is returned so it cannot. Example: with current field_18109 and
            // method_61348(false) false, field_18110 is returned.
            if (variantHolder.getVariant().comp_349().eatsFlowers().method_61348(false)) return this.method_47847();
            else return this.method_47847() == class_1438.class_4053.field_18109 ? class_1438.class_4053.field_18110 : class_1438.class_4053.field_18109;
        } else {
            return original;
        }
    }

    @Inject(method = "getBreedOffspring(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)Lnet/minecraft/world/entity/animal/MushroomCow;", at = @At("RETURN"))
    private void variantlib$setFallbackMooshroomBreedOffspring(class_3218 level, class_1296 otherParent, CallbackInfoReturnable<class_1438> cir, @Local class_1438 mooshroom) {
        if (!VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) {
            return;
        }
        VariantHolder<class_1438, MooshroomVariant> variantHolder = VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, mooshroom);
        if (variantHolder == null) return;
        VariantHolder<class_1438, MooshroomVariant> parentVariantHolder = VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, (class_1438) (Object) this);
        // The other parent counts only if it is a class_1438 that has a holder.
        VariantHolder<class_1438, MooshroomVariant> otherVariantHolder = otherParent instanceof class_1438 otherMooshroom ? VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, otherMooshroom) : null;
        class_6880<MooshroomVariant> variant = null;
        // With both holders present, the random boolean picks either parent's variant at even
        // odds; with only this parent's holder, its variant is used. If this parent has no holder,
        // variant stays null and the offspring's variant is set to null.
        if (parentVariantHolder != null) {
            if (otherVariantHolder != null && level.field_9229.method_43056()) {
                variant = otherVariantHolder.getVariant();
            } else {
                variant = parentVariantHolder.getVariant();
            }
        }

        variantHolder.setVariant(variant);

    }

    @Inject(method = "thunderHit", at = @At("HEAD"), cancellable = true)
    private void variantlib$makeVariantLibHandleMooshroomConversion(class_3218 level, class_1538 lightning, CallbackInfo ci) {
        if (!VariantLibAPI.isEnabled(VariantLibRegistries.MOOSHROOM_VARIANT)) {
            return;
        }
        // Cancelling at HEAD skips the whole vanilla thunderHit for every mooshroom while the
        // registry is enabled.
        ci.cancel();
    }
}
