/*
 * Builds one registry for each VariantLib static registry key as the class initializes, and
 * exposes each registry as a constant. registerAll then hands them, in declaration order, to a
 * consumer that registers them with the host. Two of them hold global variant types and conversion
 * types, and the other six map ids to the map codecs of each mob's variant model. Static fields
 * initialize before any static method runs, so registerAll always sees all eight registries
 * already built.
 */
package house.greenhouse.variantlib.api.registry;

import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.RabbitVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepWoolVariantModel;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

import org.jetbrains.annotations.ApiStatus;

/**
 * The VariantLib static registries, keyed by the keys in {@link VariantLibRegistries}. They stay
 * writable, so other mods can register their own types.
 */
public class VariantLibBuiltInRegistries {
	public static final class_2378<GlobalVariant.Type<?, ?>> GLOBAL_VARIANT_TYPE = create(VariantLibRegistries.GLOBAL_VARIANT_TYPE);
	public static final class_2378<ConversionPrioritySelector.Type<?>> CONVERSION_TYPE = create(VariantLibRegistries.CONVERSION_TYPE);

	public static final class_2378<MapCodec<? extends CowVariantModel>> COW_MODEL_TYPE = create(VariantLibRegistries.COW_MODEL_TYPE);
	public static final class_2378<MapCodec<? extends PigVariantModel>> PIG_MODEL_TYPE = create(VariantLibRegistries.PIG_MODEL_TYPE);
	public static final class_2378<MapCodec<? extends ChickenVariantModel>> CHICKEN_MODEL_TYPE = create(VariantLibRegistries.CHICKEN_MODEL_TYPE);
	public static final class_2378<MapCodec<? extends SheepVariantModel>> SHEEP_MODEL_TYPE = create(VariantLibRegistries.SHEEP_MODEL_TYPE);
	public static final class_2378<MapCodec<? extends SheepWoolVariantModel>> SHEEP_WOOL_MODEL_TYPE = create(VariantLibRegistries.SHEEP_WOOL_MODEL_TYPE);
	public static final class_2378<MapCodec<? extends RabbitVariantModel>> RABBIT_MODEL_TYPE = create(VariantLibRegistries.RABBIT_MODEL_TYPE);

	@ApiStatus.Internal
	private VariantLibBuiltInRegistries() {
		// Throws so the holder is never instantiated, even through reflection.
		throw new UnsupportedOperationException(this.getClass().getCanonicalName() + "should not be initialized as it only contains static fields.");
	}

	/**
	 * Hands every registry to the consumer, which registers it with the host.
	 */
	@ApiStatus.Internal
	public static void registerAll(Consumer<class_2378<?>> consumer) {
		// This list must name every registry field. A new field left out of it is built but never
		// registered with the host.
		List.of(GLOBAL_VARIANT_TYPE, CONVERSION_TYPE, COW_MODEL_TYPE, PIG_MODEL_TYPE, CHICKEN_MODEL_TYPE, SHEEP_MODEL_TYPE, SHEEP_WOOL_MODEL_TYPE, RABBIT_MODEL_TYPE).forEach(consumer);
	}

	private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
		// Each call makes a new empty registry named by the key, with a stable lifecycle. Nothing
		// is added here, so its entries come only from later registrations.
		return new class_2370<>(key, Lifecycle.stable());
	}
}
