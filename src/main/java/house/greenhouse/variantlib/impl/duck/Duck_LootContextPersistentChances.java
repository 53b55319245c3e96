/*
 * Declares a boolean flag per loot-table identifier, with get, set and presence checks, for an
 * implementing object to store.
 */
package house.greenhouse.variantlib.impl.duck;

import net.minecraft.class_2960;

public interface Duck_LootContextPersistentChances {
	boolean variantlib$getPersistentChance(class_2960 lootTable);

	void variantlib$setPersistentChance(class_2960 lootTable, boolean ensureChance);

	boolean variantlib$containsPersistentChance(class_2960 lootTable);
}
