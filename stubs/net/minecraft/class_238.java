// Stand-in for Minecraft's AABB (class_238), written for this project's build.
package net.minecraft;

public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	// inflate
	public class_238 method_1014(double amount) {
		return new class_238(this.minX - amount, this.minY - amount, this.minZ - amount, this.maxX + amount, this.maxY + amount, this.maxZ + amount);
	}

	// intersects (touching boxes count)
	public boolean method_994(class_238 other) {
		return this.minX <= other.maxX && this.maxX >= other.minX && this.minY <= other.maxY && this.maxY >= other.minY && this.minZ <= other.maxZ && this.maxZ >= other.minZ;
	}
}
