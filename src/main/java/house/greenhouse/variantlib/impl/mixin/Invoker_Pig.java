/*
 * Mixin invoker exposing the target's setVariant, which takes a registry holder of the variant
 * rather than a nested enum value.
 */
package house.greenhouse.variantlib.impl.mixin;

import net.minecraft.class_10586;
import net.minecraft.class_1452;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1452.class)
public interface Invoker_Pig {
    @Invoker("setVariant")
    void variantlib$setVariant(class_6880<class_10586> variant);
}
