package house.greenhouse.variantlib.api.registry;

import com.mojang.serialization.Codec;

import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;

import org.jetbrains.annotations.ApiStatus;

/**
 * The data components holding the variants of the library's own variant registries.
 */
public class VariantLibComponents {
	/**
	 * Each field registers its component when the class initializes, so calling registerAll
	 * registers all of them.
	 */
	public static final class_9331<class_6880<SheepVariant>> SHEEP_VARIANT = register("sheep_variant", SheepVariant.CODEC, SheepVariant.STREAM_CODEC);
	public static final class_9331<class_6880<RabbitVariant>> RABBIT_VARIANT = register("rabbit_variant", RabbitVariant.CODEC, RabbitVariant.STREAM_CODEC);
	public static final class_9331<class_6880<MooshroomVariant>> MOOSHROOM_VARIANT = register("mooshroom_variant", MooshroomVariant.CODEC, MooshroomVariant.STREAM_CODEC);

	@ApiStatus.Internal
	private VariantLibComponents() {
		throw new UnsupportedOperationException(this.getClass().getCanonicalName() + "should not be initialized as it only contains static fields.");
	}

	/**
	 * Initializing this class should register all built-in components.
	 */
	@ApiStatus.Internal
	public static void registerAll() {}

	private static <T> class_9331<T> register(String path, Codec<T> codec, class_9139<class_9129, T> streamCodec) {
		return class_2378.method_10230(class_7923.field_49658, VariantLib.asResource(path), class_9331.<T>method_57873().method_57881(codec).method_57882(streamCodec).method_57880());
	}
}
