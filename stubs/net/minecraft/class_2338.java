// Stand-in for Minecraft's BlockPos (class_2338), written for this project's build.
package net.minecraft;

public record class_2338(int x, int y, int z) {
}
