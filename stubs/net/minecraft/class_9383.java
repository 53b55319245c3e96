// Stand-in for Minecraft's ReloadableServerRegistries.Holder (class_9383), written for this project's build.
package net.minecraft;

import java.util.Map;

/**
 * The registries a data pack reload replaces: here the loot tables.
 */
public class class_9383 {
	private final class_7225.class_7874 lookup;
	private final Map<class_5321<class_52>, class_52> lootTables;

	public class_9383(class_7225.class_7874 lookup, Map<class_5321<class_52>, class_52> lootTables) {
		this.lookup = lookup;
		this.lootTables = lootTables;
	}

	public class_7225.class_7874 method_58294() {
		return this.lookup;
	}

	// getLootTable: an unknown key gives the empty table.
	public class_52 method_58295(class_5321<class_52> key) {
		return this.lootTables.getOrDefault(key, class_52.EMPTY);
	}
}
