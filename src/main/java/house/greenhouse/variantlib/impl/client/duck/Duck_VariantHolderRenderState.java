/*
 * Getter and setter pair that stores one class_6880 value of any type.
 */
package house.greenhouse.variantlib.impl.client.duck;

import net.minecraft.class_6880;

public interface Duck_VariantHolderRenderState {
	class_6880<?> variantlib$getVariant();

	void variantlib$setVariant(class_6880<?> variant);
}
