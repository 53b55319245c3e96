/*
 * Client side helper over class_310, built by name in VariantLibSideHelper.load.
 */
package house.greenhouse.variantlib.impl.client;

import house.greenhouse.variantlib.impl.platform.side.VariantLibSideHelper;

import net.minecraft.class_310;

public class VariantLibClientSideHelper implements VariantLibSideHelper<class_310> {
}
