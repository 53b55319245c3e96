/*
 * Dedicated-server side helper typed on MinecraftServer; it adds nothing to the interface.
 */
package house.greenhouse.variantlib.impl.server.dedicated;

import house.greenhouse.variantlib.impl.platform.side.VariantLibSideHelper;

import net.minecraft.server.MinecraftServer;

public class VariantLibDedicatedSideHelper implements VariantLibSideHelper<MinecraftServer> {
}
