// Stand-in for Minecraft's Component (class_2561), written for this project's build.
package net.minecraft;

public record class_2561(String text) {
	// literal
	public static class_2561 method_43470(String text) {
		return new class_2561(text);
	}

	// getString
	public String method_10851() {
		return this.text;
	}
}
