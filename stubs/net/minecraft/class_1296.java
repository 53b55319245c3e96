// Stand-in for Minecraft's AgeableMob (class_1296), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1296 extends class_1314 {
	private int age;

	protected class_1296(class_1299<? extends class_1296> type, class_1937 level) {
		super(type, level);
	}

	public class_1315 finalizeSpawn(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 groupData) {
		return groupData == null ? new class_4697() : groupData;
	}

	// A new mob of this one's type.
	@Nullable
	public class_1296 getBreedOffspring(class_3218 level, class_1296 otherParent) {
		return (class_1296) this.method_5864().method_5883(level, class_3730.field_16466);
	}

	// setAge
	public void method_5614(int age) {
		this.age = age;
	}

	// setBaby
	public void method_7217(boolean baby) {
		this.method_5614(baby ? -24000 : 0);
	}

	@Override
	public boolean method_6109() {
		return this.age < 0;
	}

	// AgeableMobGroupData
	public static class class_4697 implements class_1315 {
	}
}
