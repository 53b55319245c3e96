// Stand-in for Minecraft's LivingEntity (class_1309), written for this project's build.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
	private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
	@Nullable
	public class_1268 swingingArm;

	protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
		super(type, level);
	}

	// getItemInHand
	public class_1799 method_5998(class_1268 hand) {
		return this.hands.getOrDefault(hand, class_1799.field_8037);
	}

	// setItemInHand
	public void method_6122(class_1268 hand, class_1799 stack) {
		this.hands.put(hand, stack);
	}

	// swing
	public void method_23667(class_1268 hand, boolean updateSelf) {
		this.swingingArm = hand;
	}

	// isBaby
	public boolean method_6109() {
		return false;
	}
}
