// Stand-in for Minecraft's ParticleOptions (class_2394), written for this project's build.
package net.minecraft;

public record class_2394(String name) {
}
