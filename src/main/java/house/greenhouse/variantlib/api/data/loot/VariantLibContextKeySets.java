/*
 * Key sets that LootContextUtil seals breeding and lightning contexts against, and that selector
 * codecs can validate conditions against.
 */
package house.greenhouse.variantlib.api.data.loot;

import net.minecraft.class_176;
import net.minecraft.class_181;

public class VariantLibContextKeySets {

	/**
	 * LOVE_CAUSE_PLAYER is added with method_780, unlike the other three keys, matching the
	 * nullable value supplied for it.
	 */
	public static final class_176 BREED = new class_176.class_177()
			.method_781(class_181.field_24424)
			.method_781(class_181.field_1226)
			.method_781(VariantLibContextKeys.OTHER_PARENT_ENTITY)
			.method_780(VariantLibContextKeys.LOVE_CAUSE_PLAYER)
			.method_782();

	public static final class_176 LIGHTNING_STRIKE = new class_176.class_177()
			.method_781(class_181.field_24424)
			.method_781(class_181.field_1226)
			.method_781(VariantLibContextKeys.LIGHTNING_BOLT)
			.method_782();

}
