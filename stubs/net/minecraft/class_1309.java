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

	// kill: the entity dies and drops the loot of its type's table (entities/<id>).
	public void kill(class_3218 level) {
		// This stub drops the loot and discards the entity at once, with no damage or death
		// handling, unlike Minecraft's kill, which deals damage.
		class_2960 id = class_7923.field_41177.method_10221(this.method_5864());
		class_5321<class_52> table = class_5321.method_29179(class_7924.field_50079, class_2960.method_60655(id.method_12836(), "entities/" + id.method_12832()));
		class_8567 params = new class_8567.class_8568(level).method_51874(class_181.field_1226, this).method_51874(class_181.field_24424, this.method_19538()).method_51875(class_173.ENTITY);
		level.method_8503().method_58576().method_58295(table).method_60569(params, this.method_59922()).forEach(stack -> this.method_5699(level, stack, 0.0F));
		this.method_31472();
	}

	// isBaby
	public boolean method_6109() {
		return false;
	}
}
