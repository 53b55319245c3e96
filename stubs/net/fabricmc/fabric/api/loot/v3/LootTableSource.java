// Stand-in for the Fabric API's LootTableSource, written for this project's build.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
	DATA_PACK
}
