// Stand-in for Minecraft's ParticleTypes (class_2398), written for this project's build.
package net.minecraft;

public class class_2398 {
	public static final class_2394 field_11236 = new class_2394("explosion");
}
