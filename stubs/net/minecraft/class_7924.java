// Stand-in for Minecraft's Registries (class_7924), written for this project's build.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_7924 {
	public static final class_5321<class_2378<class_3414>> SOUND_EVENT = key("sound_event");
	public static final class_5321<class_2378<class_2248>> BLOCK = key("block");
	public static final class_5321<class_2378<class_1792>> ITEM = key("item");
	public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");
	public static final class_5321<class_2378<class_5342>> field_41198 = key("loot_condition_type");
	public static final class_5321<class_2378<class_9331<?>>> field_49659 = key("data_component_type");
	public static final class_5321<class_2378<MapCodec<?>>> field_49913 = key("entity_sub_predicate_type");
	public static final class_5321<class_2378<MapCodec<? extends class_10699>>> field_56405 = key("spawn_condition_type");
	public static final class_5321<class_2378<class_52>> field_50079 = key("loot_table");
	public static final class_5321<class_2378<class_10731>> field_56510 = key("cow_variant");
	public static final class_5321<class_2378<class_10586>> field_55883 = key("pig_variant");
	public static final class_5321<class_2378<class_10756>> field_56596 = key("chicken_variant");

	private static <T> class_5321<class_2378<T>> key(String path) {
		return class_5321.method_29180(class_2960.method_60656(path));
	}

	// elementsDirPath: modded registries keep their namespace in the directory: <namespace>/<path>.
	public static String method_60915(class_5321<? extends class_2378<?>> registry) {
		class_2960 id = registry.method_29177();
		return (id.method_12836().equals("minecraft") ? "" : id.method_12836() + "/") + id.method_12832();
	}

	// tagsDirPath: tags/<elements dir>.
	public static String method_60916(class_5321<? extends class_2378<?>> registry) {
		return "tags/" + method_60915(registry);
	}
}
