// Stand-in for Minecraft's SpawnContext (class_10701), written for this project's build.
package net.minecraft;

public record class_10701(class_2338 comp_3580, class_5425 comp_3581) {
	// create
	public static class_10701 method_67169(class_5425 level, class_2338 pos) {
		return new class_10701(pos, level);
	}
}
