// Stand-in for Minecraft's Pig (class_1452), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1452 extends class_1429 {
	private class_6880<class_10586> variant;

	public class_1452(class_1299<? extends class_1452> type, class_1937 level) {
		super(type, level);
	}

	// getVariant
	public class_6880<class_10586> method_66299() {
		if (this.variant == null) this.variant = this.defaultVariant(class_7924.field_55883);
		return this.variant;
	}

	private void setVariant(class_6880<class_10586> variant) {
		this.variant = variant;
	}

	// finalizeSpawn: first the variant the registry's spawn selectors pick at this position, if any (else the default stays).
	@Override
	public class_1315 finalizeSpawn(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 groupData) {
		class_10695.pick(this.method_56673().method_30530(class_7924.field_55883).method_42017(), class_6880::comp_349, level.method_8409(), class_10701.method_67169(level, this.method_24515())).ifPresent(this::setVariant);
		return super.finalizeSpawn(level, difficulty, reason, groupData);
	}

	// The piglet takes the variant of one parent, chosen at random.
	@Nullable
	@Override
	public class_1452 getBreedOffspring(class_3218 level, class_1296 otherParent) {
		class_1452 child = class_1299.field_6093.method_5883(level, class_3730.field_16466);
		if (child != null && otherParent instanceof class_1452 other) child.setVariant(level.field_9229.method_43056() ? this.method_66299() : other.method_66299());
		return child;
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return type == class_9334.field_55880 ? method_66651(type, this.method_66299()) : super.get(type);
	}
}
