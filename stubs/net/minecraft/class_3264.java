// Stand-in for Minecraft's PackType (class_3264), written for this project's build.
package net.minecraft;

public enum class_3264 {
	field_14188("assets"), // CLIENT_RESOURCES
	field_14190("data"); // SERVER_DATA

	private final String directory;

	class_3264(String directory) {
		this.directory = directory;
	}

	// getDirectory
	public String method_14413() {
		return this.directory;
	}
}
