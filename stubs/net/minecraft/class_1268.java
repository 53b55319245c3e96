// Stand-in for Minecraft's InteractionHand (class_1268), written for this project's build.
package net.minecraft;

public enum class_1268 {
	MAIN_HAND
}
