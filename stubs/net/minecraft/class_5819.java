// Stand-in for Minecraft's RandomSource (class_5819), written for this project's build.
package net.minecraft;

import java.util.Random;

public class class_5819 {
	private final Random random = new Random();

	// create: a source with a fresh seed
	public static class_5819 method_43047() {
		return new class_5819();
	}

	// nextInt(bound)
	public int method_43048(int bound) {
		return this.random.nextInt(bound);
	}

	// nextFloat
	public float method_43057() {
		return this.random.nextFloat();
	}

	// nextBoolean
	public boolean method_43056() {
		return this.random.nextBoolean();
	}
}
