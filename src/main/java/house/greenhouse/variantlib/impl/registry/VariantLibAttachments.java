package house.greenhouse.variantlib.impl.registry;

import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.impl.VariantLib;

import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * The entity data attachments of the library. Persistent ones are saved with the entity under
 * "fabric:attachments", keyed by their id.
 */
public class VariantLibAttachments {
	public static final Attachment<class_6880<SheepVariant>> SHEEP_VARIANT = persistent("sheep_variant", SheepVariant.CODEC);
	public static final Attachment<class_6880<RabbitVariant>> RABBIT_VARIANT = persistent("rabbit_variant", RabbitVariant.CODEC);
	public static final Attachment<class_6880<MooshroomVariant>> MOOSHROOM_VARIANT = persistent("mooshroom_variant", MooshroomVariant.CODEC);
	/**
	 * Kept across saves, so a mob converted by lightning can still be converted back later.
	 */
	public static final Attachment<GlobalVariant<?, ?>> PREVIOUS_LIGHTNING_VARIANT = persistent("previous_lightning_variant", GlobalVariant.CODEC);
	/**
	 * Not saved: it only stops one bolt from converting the same mob twice.
	 */
	public static final Attachment<UUID> PREVIOUS_LIGHTNING_UUID = new Attachment<>(AttachmentRegistry.create(VariantLib.asResource("previous_lightning_uuid"), builder -> {}));

	@ApiStatus.Internal
	private VariantLibAttachments() {
		throw new UnsupportedOperationException(this.getClass().getCanonicalName() + "should not be initialized as it only contains static fields.");
	}

	/**
	 * Initializing this class should register all attachments.
	 */
	@ApiStatus.Internal
	public static void registerAll() {}

	private static <T> Attachment<T> persistent(String path, Codec<T> codec) {
		return new Attachment<>(AttachmentRegistry.create(VariantLib.asResource(path), builder -> builder.persistent(codec)));
	}

	/**
	 * One attachment on entities.
	 */
	public record Attachment<T>(AttachmentType<T> type) {
		@Nullable
		public T get(class_1297 entity) {
			return entity.getAttached(this.type);
		}

		/**
		 * A null value removes the attachment.
		 */
		public void set(class_1297 entity, @Nullable T value) {
			entity.setAttached(this.type, value);
		}

		public class_2960 id() {
			return this.type.identifier();
		}

		/**
		 * Null when the attachment is not saved.
		 */
		@Nullable
		public Codec<T> codec() {
			return this.type.persistenceCodec();
		}
	}
}
