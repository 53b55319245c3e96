// Stand-in for Minecraft's EntitySpawnReason (class_3730), written for this project's build.
package net.minecraft;

public enum class_3730 {
	NATURAL,
	SPAWN_ITEM_USE,
	field_16466, // BREEDING
	CONVERSION
}
