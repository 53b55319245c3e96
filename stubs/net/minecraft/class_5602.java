// Stand-in for Minecraft's ModelLayers (class_5602), written for this project's build.
package net.minecraft;

/**
 * Locations here are bare minecraft: ids, while Minecraft's layer locations also carry a layer
 * name, such as main.
 */
public class class_5602 {
	public static final class_5601 CHICKEN = create("chicken");
	public static final class_5601 COW = create("cow");
	public static final class_5601 MOOSHROOM = create("mooshroom");
	public static final class_5601 PIG = create("pig");
	public static final class_5601 RABBIT = create("rabbit");
	public static final class_5601 SHEEP = create("sheep");
	public static final class_5601 SHEEP_WOOL = create("sheep_wool");
	public static final class_5601 SHEEP_WOOL_UNDERCOAT = create("sheep_wool_undercoat");
	public static final class_5601 field_56580 = create("cold_chicken");
	public static final class_5601 field_56581 = create("cold_chicken_baby");
	public static final class_5601 field_56494 = create("cold_cow");
	public static final class_5601 field_56495 = create("cold_cow_baby");
	public static final class_5601 field_56496 = create("warm_cow");
	public static final class_5601 field_56497 = create("warm_cow_baby");
	public static final class_5601 field_55864 = create("cold_pig");
	public static final class_5601 field_55865 = create("cold_pig_baby");

	private static class_5601 create(String path) {
		return new class_5601(class_2960.method_60656(path));
	}
}
