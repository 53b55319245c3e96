/*
 * Typed context keys under this library's namespace that carry the second parent, the love-cause
 * player and the lightning bolt into loot contexts.
 */
package house.greenhouse.variantlib.api.data.loot;

import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_169;
import net.minecraft.class_3222;

public class VariantLibContextKeys {

	public static final class_169<class_1297> OTHER_PARENT_ENTITY = new class_169<>(VariantLib.asResource("other_parent_entity"));
	/**
	 * Typed to class_3222, which the LOVE_PARTNER target reads through its class_1297 key list.
	 */
	public static final class_169<class_3222> LOVE_CAUSE_PLAYER = new class_169<>(VariantLib.asResource("love_cause_player"));

	public static final class_169<class_1538> LIGHTNING_BOLT = new class_169<>(VariantLib.asResource("lightning_bolt"));

}
