// Stand-in for Minecraft's BreedGoal (class_1341), written for this project's build.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_1341 {
	private static final class_4051 field_18086 = new class_4051(8.0);
	protected final class_1429 field_6404;
	protected final class_3218 field_6405;
	private final Class<? extends class_1429> field_6403;
	@Nullable
	private class_1429 partner;

	public class_1341(class_1429 animal) {
		this.field_6404 = animal;
		this.field_6405 = (class_3218) animal.method_37908();
		this.field_6403 = animal.getClass();
	}

	// canUse: this animal is in love and has a free partner.
	public boolean canUse() {
		if (!this.field_6404.method_6479()) return false;
		this.partner = this.getFreePartner();
		return this.partner != null;
	}

	// breed: the goal's end, once the pair has stayed together.
	public void breed() {
		this.field_6404.spawnChildFromBreeding(this.field_6405, this.partner);
	}

	// The nearest animal close by that this one can mate with.
	@Nullable
	public class_1429 getFreePartner() {
		List<? extends class_1429> list = this.field_6405.getNearbyEntities(this.field_6403, field_18086, this.field_6404, this.field_6404.method_5829().method_1014(8.0));
		class_1429 partner = null;
		double best = Double.MAX_VALUE;
		for (class_1429 other : list) {
			double dx = other.method_23317() - this.field_6404.method_23317(), dz = other.method_23321() - this.field_6404.method_23321();
			if (this.field_6404.canMate(other) && dx * dx + dz * dz < best) {
				partner = other;
				best = dx * dx + dz * dz;
			}
		}
		return partner;
	}
}
