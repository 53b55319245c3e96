// Stand-in for Minecraft's TargetingConditions (class_4051), written for this project's build.
package net.minecraft;

public class class_4051 {
	private final double range;

	public class_4051(double range) {
		this.range = range;
	}

	// test: another entity within range
	public boolean method_18419(class_1937 level, class_1309 source, class_1309 target) {
		double dx = source.method_23317() - target.method_23317(), dy = source.method_23318() - target.method_23318(), dz = source.method_23321() - target.method_23321();
		return source != target && dx * dx + dy * dy + dz * dz <= this.range * this.range;
	}
}
