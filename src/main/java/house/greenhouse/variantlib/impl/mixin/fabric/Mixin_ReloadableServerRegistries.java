package house.greenhouse.variantlib.impl.mixin.fabric;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import house.greenhouse.variantlib.impl.data.VariantLootTableReplacements;
import house.greenhouse.variantlib.impl.variant.DisabledVariants;

import net.minecraft.class_3300;
import net.minecraft.class_7225;
import net.minecraft.class_9383;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_9383.class)
public class Mixin_ReloadableServerRegistries {
    /**
     * Each server data load (world load and reload) reads enabled_variants.json and the
     * replacements once the lookup the loot tables decode with is built, before the tables are, so
     * the MODIFY listener that load registers sees them.
     */
    @ModifyExpressionValue(method = "reload", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/HolderLookup$Provider;create(Ljava/util/stream/Stream;)Lnet/minecraft/core/HolderLookup$Provider;"))
    private static class_7225.class_7874 variantlib$loadVariantData(class_7225.class_7874 registries, @Local(argsOnly = true) class_3300 manager) {
        DisabledVariants.load(manager);
        VariantLootTableReplacements.load(manager, registries);
        return registries;
    }
}
