// Stand-in for Minecraft's TriState (class_9851), written for this project's build.
package net.minecraft;

public enum class_9851 {
	field_52394, // TRUE
	field_52395, // FALSE
	field_52396; // DEFAULT

	// toBoolean: DEFAULT answers the given default.
	public boolean method_61348(boolean defaultValue) {
		return this == field_52396 ? defaultValue : this == field_52394;
	}
}
