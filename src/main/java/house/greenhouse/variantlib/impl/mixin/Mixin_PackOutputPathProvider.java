/*
 * Rewrites the kind string that a class_7784.class_7489 stores, using the alias set on the
 * class_7784 it is built from, so the provider's paths use the remapped kind.
 */
package house.greenhouse.variantlib.impl.mixin;

import house.greenhouse.variantlib.impl.client.util.VariantLibResourcePackOutputAliaser;
import house.greenhouse.variantlib.impl.duck.Duck_AliasablePackOutputGetter;
import house.greenhouse.variantlib.impl.util.VariantLibDataPackOutputAliaser;

import net.minecraft.class_7784;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7784.class_7489.class)
public class Mixin_PackOutputPathProvider {

    @Shadow
    @Final
    @Mutable
    private String field_39366;

    /**
     * Runs at constructor TAIL, so it replaces the value the constructor already assigned; the
     * alias must be set on the output before the provider is created, because later changes are
     * not picked up.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void variantlib$aliasPackOutputPathProvider(class_7784 output, class_7784.class_7490 target, String kind, CallbackInfo ci) {
        String alias = ((Duck_AliasablePackOutputGetter) output).variantlib$getAlias();
        // A null alias, or a target other than field_39367 or field_39368, leaves the kind as the
        // constructor set it.
        if (alias != null) {
            if (target == class_7784.class_7490.field_39367) {
                this.field_39366 = VariantLibDataPackOutputAliaser.remapDataPackKind(kind, alias);
            } else if (target == class_7784.class_7490.field_39368) {
                this.field_39366 = VariantLibResourcePackOutputAliaser.remapResourcePackKind(kind, alias);
            }
        }
    }
}
