// Stand-in for Minecraft's Mob (class_1308), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 {
	protected class_1308(class_1299<? extends class_1308> type, class_1937 level) {
		super(type, level);
	}

	// A player's use: the entity's own interaction first, then the mob's.
	@Override
	public final class_1269 interact(class_1657 player, class_1268 hand) {
		class_1269 result = super.interact(player, hand);
		return result != class_1269.field_5811 ? result : this.mobInteract(player, hand);
	}

	protected class_1269 mobInteract(class_1657 player, class_1268 hand) {
		return class_1269.field_5811;
	}

	// convertTo: a new mob of the type takes this one's place.
	@Nullable
	public <T extends class_1308> T method_29243(class_1299<T> type, class_10125 params, class_10125.class_10126<T> afterConversion) {
		if (this.method_31481()) return null;
		T mob = type.method_5883(this.method_37908(), class_3730.CONVERSION);
		if (mob == null) return null;
		mob.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), 0.0F, 0.0F);
		afterConversion.finalizeConversion(mob);
		this.method_37908().method_8649(mob);
		this.method_31472();
		return mob;
	}
}
