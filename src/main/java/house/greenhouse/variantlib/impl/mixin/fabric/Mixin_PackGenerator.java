/*
 * Lets a class_2403.class_7856 accept an alias by forwarding it to its shadowed class_7784 output.
 */
package house.greenhouse.variantlib.impl.mixin.fabric;

import house.greenhouse.variantlib.api.datagen.AliasablePackOutputExtension;

import net.minecraft.class_2403;
import net.minecraft.class_7784;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_2403.class_7856.class)
public class Mixin_PackGenerator implements AliasablePackOutputExtension {
    @Shadow @Final private class_7784 field_40830;

    /**
     * The cast throws ClassCastException unless the runtime class of field_40830 also implements
     * AliasablePackOutputExtension.
     */
    @Override
    public void variantlib$setAlias(String alias) {
        ((AliasablePackOutputExtension)this.field_40830).variantlib$setAlias(alias);
    }
}
