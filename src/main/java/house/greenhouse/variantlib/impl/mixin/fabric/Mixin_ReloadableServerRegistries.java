package house.greenhouse.variantlib.impl.mixin.fabric;

import house.greenhouse.variantlib.impl.data.VariantLootTableReplacements;

import net.minecraft.class_3300;
import net.minecraft.class_7225;
import net.minecraft.class_9383;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9383.class)
public class Mixin_ReloadableServerRegistries {
	/**
	 * Each server data load reads the replacements before the loot tables are built, so the
	 * MODIFY listener that load registers sees them.
	 */
	@Inject(method = "reload", at = @At("HEAD"))
	private static void variantlib$loadVariantLootTableReplacements(class_3300 manager, class_7225.class_7874 registries, CallbackInfoReturnable<class_9383> cir) {
		VariantLootTableReplacements.load(manager, registries);
	}
}
