// Stand-in for Minecraft's Vec3 (class_243), written for this project's build.
package net.minecraft;

public record class_243(double x, double y, double z) {
}
