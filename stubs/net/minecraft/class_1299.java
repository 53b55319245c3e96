// Stand-in for Minecraft's EntityType (class_1299), written for this project's build.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class class_1299<T extends class_1297> {
	public static final class_1299<class_10730> field_6085 = register("cow", class_10730::new, 0.9F, 1.4F);
	public static final class_1299<class_1452> field_6093 = register("pig", class_1452::new, 0.9F, 0.9F);
	public static final class_1299<class_1428> field_6132 = register("chicken", class_1428::new, 0.4F, 0.7F);
	public static final class_1299<class_1472> field_6115 = register("sheep", class_1472::new, 0.9F, 1.3F);
	public static final class_1299<class_1463> field_6140 = register("rabbit", class_1463::new, 0.49F, 0.6F);
	public static final class_1299<class_1438> field_6143 = register("mooshroom", class_1438::new, 0.9F, 1.4F);
	public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1538::new, 0.0F, 0.0F);
	// Item and player entities are made by their own constructors.
	public static final class_1299<class_1542> field_6052 = register("item", null, 0.25F, 0.25F);
	public static final class_1299<class_3222> field_6097 = register("player", null, 0.6F, 1.8F);

	@Nullable
	private final class_4049<T> factory;
	final float width;
	final float height;

	private class_1299(@Nullable class_4049<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	private static <T extends class_1297> class_1299<T> register(String id, @Nullable class_4049<T> factory, float width, float height) {
		return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), new class_1299<>(factory, width, height));
	}

	// create
	@Nullable
	public T method_5883(class_1937 level, class_3730 reason) {
		return this.factory == null ? null : this.factory.create(this, level);
	}

	// Spawns a group as natural spawning does: each new mob is placed at the position, finalized with
	// the reason and the group data the one before it returned, and added to the level.
	public List<T> spawn(class_3218 level, class_2338 pos, class_3730 reason, int count) {
		List<T> spawned = new ArrayList<>();
		class_1315 groupData = null;
		for (int i = 0; i < count; i++) {
			T entity = this.method_5883(level, reason);
			entity.method_5808(pos.x() + 0.5, pos.y(), pos.z() + 0.5, 0.0F, 0.0F);
			if (entity instanceof class_1296 mob) groupData = mob.finalizeSpawn(level, new class_1266(), reason, groupData);
			level.method_30771(entity);
			spawned.add(entity);
		}
		return spawned;
	}

	// spawn from an item (spawn egg, bucket): the new mob takes the stack's components after its spawn setup.
	public T spawn(class_3218 level, class_1799 stack, class_2338 pos) {
		T entity = this.spawn(level, pos, class_3730.SPAWN_ITEM_USE, 1).getFirst();
		entity.applyImplicitComponents(stack);
		return entity;
	}

	// builtInRegistryHolder
	@SuppressWarnings("unchecked")
	public class_6880.class_6883<class_1299<?>> method_40124() {
		return (class_6880.class_6883<class_1299<?>>) class_7923.field_41177.method_47983(this);
	}

	@Override
	public String toString() {
		return "EntityType[" + class_7923.field_41177.method_10221(this) + "]";
	}

	// EntityType.EntityFactory
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 level);
	}
}
