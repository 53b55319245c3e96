// Stand-in for Minecraft's ServerPlayer (class_3222), written for this project's build.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;

public class class_3222 extends class_1657 {
	public class_3222(class_3218 level) {
		super(class_1299.field_6097, level);
	}

	// The server handling this player's use of an entity: Fabric's UseEntityCallback answers first;
	// when it passes, the entity's own interaction.
	public class_1269 interactOn(class_1297 entity, class_1268 hand) {
		class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, this.method_37908(), hand, entity, null);
		return result != class_1269.field_5811 ? result : entity.interact(this, hand);
	}
}
