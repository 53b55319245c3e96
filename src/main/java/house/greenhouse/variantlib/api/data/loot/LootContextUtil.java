/*
 * Builds loot contexts for three events: breeding, a lightning strike and shearing. Each method
 * fills origin, entity and event-specific parameters into a builder. It then seals the builder
 * against a key set, so the result can be passed to conditions such as
 * BreedEntityPropertiesCondition.
 */
package house.greenhouse.variantlib.api.data.loot;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1538;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;

@SuppressWarnings("unused")
public class LootContextUtil {

	/**
	 * The love-cause player is added with method_51877 and is null unless thisParent is a
	 * class_1429. This matches its optional entry in the BREED key set, while origin, thisParent
	 * and otherParent are always set.
	 */
	public static class_47 createBreedContext(class_3218 level, class_243 origin, class_1297 thisParent, class_1297 otherParent) {
		class_8567.class_8568 builder = new class_8567.class_8568(level)
				.method_51874(class_181.field_24424, origin)
				.method_51874(class_181.field_1226, thisParent)
				.method_51874(VariantLibContextKeys.OTHER_PARENT_ENTITY, otherParent)
				.method_51877(VariantLibContextKeys.LOVE_CAUSE_PLAYER, thisParent instanceof class_1429 animal ? animal.method_6478() : null);
		return new class_47.class_48(builder.method_51875(VariantLibContextKeySets.BREED)).method_309(Optional.empty());
	}

	/**
	 * Origin is taken from the struck entity's own position, not passed in separately.
	 */
	public static class_47 createLightningStrikeContext(class_3218 level, class_1297 entity, class_1538 bolt) {
		class_8567.class_8568 builder = new class_8567.class_8568(level)
				.method_51874(class_181.field_24424, entity.method_19538())
				.method_51874(class_181.field_1226, entity)
				.method_51874(VariantLibContextKeys.LIGHTNING_BOLT, bolt);
		return new class_47.class_48(builder.method_51875(VariantLibContextKeySets.LIGHTNING_STRIKE)).method_309(Optional.empty());
	}

	public static class_47 createShearingContext(class_3218 level, class_1297 entity, class_1799 shears) {
		class_8567.class_8568 builder = new class_8567.class_8568(level)
				.method_51874(class_181.field_24424, entity.method_19538())
				.method_51874(class_181.field_1226, entity)
				.method_51874(class_181.field_1229, shears);
		// Shearing is sealed against the built-in key set class_173.field_49446 rather than one
		// from VariantLibContextKeySets, with the shears stored under field_1229.
		return new class_47.class_48(builder.method_51875(class_173.field_49446)).method_309(Optional.empty());
	}

}
