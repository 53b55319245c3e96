// Stand-in for Minecraft's Entity (class_1297), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

import org.jetbrains.annotations.Nullable;

/**
 * An entity in a level: type, position, UUID, custom name, data components and Fabric attachments
 * (persistent ones are saved under "fabric:attachments").
 */
public abstract class class_1297 implements class_9473, AttachmentTarget {
	private final class_1299<?> type;
	private final class_1937 level;
	private final class_5819 random = class_5819.method_43047();
	private final UUID uuid = UUID.randomUUID();
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private double x, y, z;
	private int remainingFireTicks;
	private boolean invisible;
	private boolean removed;
	@Nullable
	private class_2561 customName;

	protected class_1297(class_1299<?> type, class_1937 level) {
		this.type = type;
		this.level = level;
	}

	// getType
	public class_1299<?> method_5864() {
		return this.type;
	}

	// level
	public class_1937 method_37908() {
		return this.level;
	}

	// registryAccess
	public class_5455 method_56673() {
		return this.level.method_30349();
	}

	// getRandom
	public class_5819 method_59922() {
		return this.random;
	}

	// discard: leaves the level.
	public void method_31472() {
		this.removed = true;
		this.level.remove(this);
	}

	// isRemoved
	public boolean method_31481() {
		return this.removed;
	}

	// getUUID
	public UUID method_5667() {
		return this.uuid;
	}

	// getCustomName
	@Nullable
	public class_2561 method_5797() {
		return this.customName;
	}

	// setCustomName
	public void method_5665(@Nullable class_2561 name) {
		this.customName = name;
	}

	// moveTo
	public void method_5808(double x, double y, double z, float yRot, float xRot) {
		// The two rotation arguments are ignored, so a moved entity keeps no facing; Minecraft's
		// moveTo also sets yaw and pitch.
		this.x = x;
		this.y = y;
		this.z = z;
	}

	// getX
	public double method_23317() {
		return this.x;
	}

	// getY
	public double method_23318() {
		return this.y;
	}

	// getZ
	public double method_23321() {
		return this.z;
	}

	// getY(scale)
	public double method_23323(double scale) {
		return this.y + this.method_17682() * scale;
	}

	// getBbHeight
	public float method_17682() {
		return this.type.height;
	}

	// position
	public class_243 method_19538() {
		return new class_243(this.x, this.y, this.z);
	}

	// blockPosition
	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
	}

	// getBoundingBox
	public class_238 method_5829() {
		double half = this.type.width / 2.0;
		return new class_238(this.x - half, this.y, this.z - half, this.x + half, this.y + this.type.height, this.z + half);
	}

	// getRemainingFireTicks
	public int method_20802() {
		return this.remainingFireTicks;
	}

	// isInvisible
	public boolean method_5767() {
		return this.invisible;
	}

	// setInvisible
	public void method_5648(boolean invisible) {
		this.invisible = invisible;
	}

	// thunderHit: a struck entity burns for eight seconds.
	public void method_5800(class_3218 level, class_1538 lightning) {
		// This stub sets a flat 160 ticks of fire and deals no damage, while Minecraft's entity
		// also takes lightning damage.
		this.remainingFireTicks = 160;
	}

	// The entity's own answer to a player's use: nothing here.
	public class_1269 interact(class_1657 player, class_1268 hand) {
		return class_1269.field_5811;
	}

	// playSound: recorded in the level, as the stand-in has no audio.
	public void method_5783(class_3414 sound, float volume, float pitch) {
		this.level.effects.add(sound);
	}

	// spawnAtLocation
	@Nullable
	public class_1542 method_5699(class_3218 level, class_1799 stack, float yOffset) {
		if (stack.method_7960()) return null;
		class_1542 item = new class_1542(level, this.x, this.y + yOffset, this.z, stack);
		level.method_8649(item);
		return item;
	}

	@Nullable
	@Override
	public <T> T get(class_9331<? extends T> type) {
		return null;
	}

	/**
	 * The empty body means no component, not even a custom name, is taken from an item unless a
	 * subclass overrides this; Minecraft's Entity applies the custom name here.
	 */
	public void applyImplicitComponents(class_9473 components) {
	}

	protected <T> boolean applyImplicitComponent(class_9331<T> type, T value) {
		return false;
	}

	// applyImplicitComponentIfPresent
	protected final <T> boolean method_66650(class_9473 components, class_9331<T> type) {
		T value = components.get(type);
		return value != null && this.applyImplicitComponent(type, value);
	}

	// castComponentValue
	@SuppressWarnings("unchecked")
	protected static <T> T method_66651(class_9331<T> type, Object value) {
		return (T) value;
	}

	@Nullable
	@Override
	@SuppressWarnings("unchecked")
	public <A> A getAttached(AttachmentType<A> type) {
		return (A) this.attachments.get(type);
	}

	@Nullable
	@Override
	@SuppressWarnings("unchecked")
	public <A> A setAttached(AttachmentType<A> type, @Nullable A value) {
		return (A) (value == null ? this.attachments.remove(type) : this.attachments.put(type, value));
	}

	// saveWithoutId: writes the subclass data and the persistent attachments.
	public class_2487 method_5647(class_2487 tag) {
		// Only the subclass data and the persistent attachments are written; Minecraft's
		// saveWithoutId also writes position, motion, UUID, custom name and more.
		this.method_5652(tag);
		class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, this.method_56673());
		class_2487 saved = new class_2487();
		this.attachments.forEach((type, value) -> this.saveAttachment(saved, ops, type, value));
		if (!saved.method_33133()) tag.method_10566(AttachmentTarget.NBT_ATTACHMENT_KEY, saved);
		return tag;
	}

	@SuppressWarnings("unchecked")
	private <A> void saveAttachment(class_2487 saved, class_6903<class_2520> ops, AttachmentType<A> type, Object value) {
		Codec<A> codec = type.persistenceCodec();
		if (codec != null) codec.encodeStart(ops, (A) value).result().ifPresent(nbt -> saved.method_10566(type.identifier().toString(), nbt));
	}

	// addAdditionalSaveData
	protected void method_5652(class_2487 tag) {
	}

	// readAdditionalSaveData
	protected void method_5749(class_2487 tag) {
	}

	// load: reads back the persistent attachments saved under "fabric:attachments", then the subclass data.
	public void method_5651(class_2487 tag) {
		// Position, UUID and custom name are not read back here, unlike Minecraft's load, so a
		// loaded entity keeps the values it was constructed with.
		class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, this.method_56673());
		class_2487 saved = tag.method_68568(AttachmentTarget.NBT_ATTACHMENT_KEY);
		for (String id : saved.method_10541()) {
			AttachmentType<?> type = AttachmentRegistry.get(class_2960.method_12829(id));
			if (type != null) this.loadAttachment(ops, type, saved.method_10580(id));
		}
		this.method_5749(tag);
	}

	private <A> void loadAttachment(class_6903<class_2520> ops, AttachmentType<A> type, class_2520 nbt) {
		Codec<A> codec = type.persistenceCodec();
		if (codec != null) codec.parse(ops, nbt).result().ifPresent(value -> this.setAttached(type, value));
	}
}
