/*
 * Adds the breed-entity-properties and persisting loot condition types to class_7923.field_41135,
 * each under its own ID, when registerAll is called.
 */
package house.greenhouse.variantlib.impl.registry;

import house.greenhouse.variantlib.api.data.loot.condition.BreedEntityPropertiesCondition;
import house.greenhouse.variantlib.api.data.loot.condition.PersistingLootItemCondition;

import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class VariantLibLootConditionTypes {
	public static void registerAll() {
		class_2378.method_10230(class_7923.field_41135, BreedEntityPropertiesCondition.ID, BreedEntityPropertiesCondition.TYPE);
		class_2378.method_10230(class_7923.field_41135, PersistingLootItemCondition.ID, PersistingLootItemCondition.TYPE);
	}
}
