/*
 * Lets spawn group data store one variant holder and hand it back, typed by a registry key. The
 * getter may return null.
 */
package house.greenhouse.variantlib.impl.duck;

import house.greenhouse.variantlib.api.variant.Variant;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

public interface Duck_VariantGroupData {
    @Nullable
    <V extends Variant<?>> class_6880<V> variantlib$getVariant(class_5321<? extends class_2378<V>> variantRegistry);

    void variantlib$setVariant(class_6880<?> variant);

}
