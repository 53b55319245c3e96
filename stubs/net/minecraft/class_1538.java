// Stand-in for Minecraft's LightningBolt (class_1538), written for this project's build.
package net.minecraft;

public class class_1538 extends class_1297 {
	public class_1538(class_1299<? extends class_1538> type, class_1937 level) {
		super(type, level);
	}

	// Strikes every other entity within three blocks.
	public void tick() {
		if (this.method_37908() instanceof class_3218 level) {
			for (class_1297 entity : level.method_8390(class_1297.class, this.method_5829().method_1014(3.0), e -> e != this)) {
				entity.method_5800(level, this);
			}
		}
	}
}
