/*
 * Gives the ageable mob's spawn group data a single variant slot, implementing
 * Duck_VariantGroupData for the spawn hook to read and fill. The slot starts null.
 */
package house.greenhouse.variantlib.impl.mixin;

import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.impl.duck.Duck_VariantGroupData;

import net.minecraft.class_1296;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1296.class_4697.class)
public class Mixin_AgeableMobGroupData implements Duck_VariantGroupData {
    @Unique
    @Nullable
    private class_6880<?> variantlib$variant;

    @Override
    @Nullable
    public  <V extends Variant<?>> class_6880<V> variantlib$getVariant(class_5321<? extends class_2378<V>> variantRegistry) {
        // The registry argument is not used. The last stored holder is returned with an unchecked
        // cast, so the caller's key only fixes the static type. A holder stored through one
        // registry comes back for any other.
        return (class_6880<V>) variantlib$variant;
    }

    @Override
    public void variantlib$setVariant(class_6880<?> variant) {
        // Overwrites any earlier value. One group keeps only the latest variant stored.
        this.variantlib$variant = variant;
    }
}
