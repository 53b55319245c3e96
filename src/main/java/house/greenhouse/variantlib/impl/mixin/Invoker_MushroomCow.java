/*
 * Mixin invoker that lets other code call the target class's setVariant, which takes its nested
 * variant type.
 */
package house.greenhouse.variantlib.impl.mixin;

import net.minecraft.class_1438;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1438.class)
public interface Invoker_MushroomCow {
    @Invoker("setVariant")
    void variantlib$invokeSetVariant(class_1438.class_4053 variant);
}
