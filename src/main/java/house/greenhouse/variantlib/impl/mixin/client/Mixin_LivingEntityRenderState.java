/*
 * Adds a variant slot to every living entity render state. The living entity renderer mixin fills
 * it during extractRenderState, and renderers read it back to pick variant models and textures.
 */
package house.greenhouse.variantlib.impl.mixin.client;

import house.greenhouse.variantlib.impl.client.duck.Duck_VariantHolderRenderState;

import net.minecraft.class_10042;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_10042.class)
public class Mixin_LivingEntityRenderState implements Duck_VariantHolderRenderState {
	@Unique
	private class_6880<?> variantlib$variant;

	@Override
	public class_6880<?> variantlib$getVariant() {
		return variantlib$variant;
	}

	@Override
	public void variantlib$setVariant(class_6880<?> variant) {
		this.variantlib$variant = variant;
	}
}
