// Stand-in for Minecraft's Items (class_1802), written for this project's build.
package net.minecraft;

/**
 * Only these items are registered here, unlike the game's Items, so the ids of any other item find
 * nothing.
 */
public class class_1802 {
	public static final class_1792 AIR = register("air", new class_1792());
	public static final class_1792 SHEARS = register("shears", new class_1820());
	public static final class_1792 LEATHER = register("leather", new class_1792());
	public static final class_1792 BEEF = register("beef", new class_1792());
	public static final class_1792 DANDELION = register("dandelion", new class_1792());
	public static final class_1792 BOWL = register("bowl", new class_1792());
	public static final class_1792 MUSHROOM_STEW = register("mushroom_stew", new class_1792());
	public static final class_1792 SUSPICIOUS_STEW = register("suspicious_stew", new class_1792());
	public static final class_1792 MOOSHROOM_SPAWN_EGG = register("mooshroom_spawn_egg", new class_1792());

	private static class_1792 register(String id, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
	}
}
