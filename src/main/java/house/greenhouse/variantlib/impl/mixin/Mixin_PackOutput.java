/*
 * Stores an optional alias string on each class_7784 instance; it stays null until set, and
 * Mixin_PackOutputPathProvider reads it whenever a path provider is built from this output.
 */
package house.greenhouse.variantlib.impl.mixin;

import house.greenhouse.variantlib.api.datagen.AliasablePackOutputExtension;
import house.greenhouse.variantlib.impl.duck.Duck_AliasablePackOutputGetter;

import net.minecraft.class_7784;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_7784.class)
public class Mixin_PackOutput implements Duck_AliasablePackOutputGetter, AliasablePackOutputExtension {

    @Unique
    private String variantlib$alias;

    @Override
    public String variantlib$getAlias() {
        return this.variantlib$alias;
    }

    @Override
    public void variantlib$setAlias(String alias) {
        this.variantlib$alias = alias;
    }
}
