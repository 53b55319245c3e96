// Stand-in for Minecraft's Tag (class_2520), written for this project's build.
package net.minecraft;

/**
 * An NBT value: compound, list, string or number.
 */
public interface class_2520 {
	// copy
	class_2520 method_10707();
}
