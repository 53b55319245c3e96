/*
 * Mixin invoker that lets other code call the target class's setVariant with its nested variant
 * type.
 */
package house.greenhouse.variantlib.impl.mixin;

import net.minecraft.class_1463;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1463.class)
public interface Invoker_Rabbit {
    @Invoker("setVariant")
    void variantlib$invokeSetVariant(class_1463.class_7990 variant);
}
