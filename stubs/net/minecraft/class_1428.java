// Stand-in for Minecraft's Chicken (class_1428), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1428 extends class_1429 {
	private class_6880<class_10756> variant;

	public class_1428(class_1299<? extends class_1428> type, class_1937 level) {
		super(type, level);
	}

	// getVariant
	public class_6880<class_10756> method_67522() {
		if (this.variant == null) this.variant = this.defaultVariant(class_7924.field_56596);
		return this.variant;
	}

	// setVariant
	public void method_67521(class_6880<class_10756> variant) {
		this.variant = variant;
	}

	// finalizeSpawn: first the variant the registry's spawn selectors pick at this position, if any (else the default stays).
	@Override
	public class_1315 finalizeSpawn(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 groupData) {
		class_10695.pick(this.method_56673().method_30530(class_7924.field_56596).method_42017(), class_6880::comp_349, level.method_8409(), class_10701.method_67169(level, this.method_24515())).ifPresent(this::method_67521);
		return super.finalizeSpawn(level, difficulty, reason, groupData);
	}

	// The chick takes the variant of one parent, chosen at random.
	@Nullable
	@Override
	public class_1428 getBreedOffspring(class_3218 level, class_1296 otherParent) {
		class_1428 child = class_1299.field_6132.method_5883(level, class_3730.field_16466);
		if (child != null && otherParent instanceof class_1428 other) child.method_67521(level.field_9229.method_43056() ? this.method_67522() : other.method_67522());
		return child;
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return type == class_9334.field_56595 ? method_66651(type, new class_9791<>(this.method_67522())) : super.get(type);
	}
}
