// Stand-in for Minecraft's BuiltInRegistries (class_7923), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;

import java.lang.invoke.MethodHandles;

/**
 * Holds only the registries declared here, far fewer than Minecraft's built-in ones, and nothing
 * here freezes them, unlike Minecraft's bootstrap.
 */
public class class_7923 {
	private static final class_2370<class_2378<?>> ROOT = new class_2370<>(class_5321.method_29180(class_2960.method_60656("root")), Lifecycle.stable());
	public static final class_2378<? extends class_2378<?>> field_41167 = ROOT;
	public static final class_2378<class_3414> field_41172 = create(class_7924.SOUND_EVENT);
	public static final class_2378<class_2248> field_41175 = create(class_7924.BLOCK);
	public static final class_2378<class_1792> field_41178 = create(class_7924.ITEM);
	public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266);
	public static final class_2378<class_5342> field_41135 = create(class_7924.field_41198);
	public static final class_2378<MapCodec<? extends class_79>> LOOT_POOL_ENTRY_TYPE = create(class_7924.LOOT_POOL_ENTRY_TYPE);
	public static final class_2378<class_9331<?>> field_49658 = create(class_7924.field_49659);
	public static final class_2378<MapCodec<? extends class_10699>> field_56406 = create(class_7924.field_56405);

	static {
		// Vanilla's bootstrap: load the classes whose constants fill the registries.
		try {
			for (Class<?> content : new Class<?>[] {class_1299.class, class_2246.class, class_1802.class, class_9334.class}) MethodHandles.lookup().ensureInitialized(content);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		class_2378.method_10230(field_41135, class_2960.method_60656("random_chance"), class_219.TYPE);
		class_2378.method_10230(field_41135, class_2960.method_60656("inverted"), class_186.TYPE);
		class_2378.method_10230(field_41135, class_2960.method_60656("all_of"), class_8548.TYPE);
		class_2378.method_10230(field_41135, class_2960.method_60656("entity_properties"), class_215.TYPE);
		class_2378.method_10230(LOOT_POOL_ENTRY_TYPE, class_2960.method_60656("item"), class_77.CODEC);
		class_2378.method_10230(LOOT_POOL_ENTRY_TYPE, class_2960.method_60656("loot_table"), class_83.CODEC);
	}

	private static <T> class_2378<T> create(class_5321<? extends class_2378<T>> key) {
		return class_2378.method_10230(ROOT, key.method_29177(), new class_2370<>(key, Lifecycle.stable()));
	}
}
