// Stand-in for Minecraft's InteractionResult (class_1269), written for this project's build.
package net.minecraft;

public enum class_1269 {
	field_52422, // SUCCESS
	field_5811 // PASS
}
