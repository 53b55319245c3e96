/*
 * Declares the registry keys VariantLib uses, each built by create from a path, in three groups:
 * static registries, data pack registries and model-type registries. Each model-type key names a
 * registry of MapCodecs for one animal's model subtype. registerDynamicRegistries only passes the
 * data pack keys and their codecs to a function the caller supplies, so when that registration
 * happens is up to the caller.
 */
package house.greenhouse.variantlib.api.registry;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.conversion.ConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.RabbitVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.SheepWoolVariantModel;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.util.DataPackRegistryFunction;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

import org.jetbrains.annotations.ApiStatus;

/**
 * The VariantLib registry keys.
 */
public class VariantLibRegistries {
	
	// static registries
	public static final class_5321<class_2378<GlobalVariant.Type<?, ?>>> GLOBAL_VARIANT_TYPE = create("global_variant_type");
	public static final class_5321<class_2378<ConversionPrioritySelector.Type<?>>> CONVERSION_TYPE = create("conversion_type");
	// data pack registries
	public static final class_5321<class_2378<SheepVariant>> SHEEP_VARIANT = create("sheep_variant");
	public static final class_5321<class_2378<RabbitVariant>> RABBIT_VARIANT = create("rabbit_variant");
	public static final class_5321<class_2378<MooshroomVariant>> MOOSHROOM_VARIANT = create("mooshroom_variant");
	
	// model types
	public static final class_5321<class_2378<MapCodec<? extends CowVariantModel>>> COW_MODEL_TYPE = create("model_type/cow");
	public static final class_5321<class_2378<MapCodec<? extends PigVariantModel>>> PIG_MODEL_TYPE = create("model_type/pig");
	public static final class_5321<class_2378<MapCodec<? extends ChickenVariantModel>>> CHICKEN_MODEL_TYPE = create("model_type/chicken");
	public static final class_5321<class_2378<MapCodec<? extends SheepVariantModel>>> SHEEP_MODEL_TYPE = create("model_type/sheep");
	/**
	 * Sheep wool has its own model-type key, separate from the sheep body one.
	 */
	public static final class_5321<class_2378<MapCodec<? extends SheepWoolVariantModel>>> SHEEP_WOOL_MODEL_TYPE = create("model_type/sheep_wool");
	public static final class_5321<class_2378<MapCodec<? extends RabbitVariantModel>>> RABBIT_MODEL_TYPE = create("model_type/rabbit");
	
	@ApiStatus.Internal
	private VariantLibRegistries() {
		// Private and always throwing, so the class holds only static keys.
		throw new UnsupportedOperationException(this.getClass().getCanonicalName() + "should not be initialized as it only contains static fields.");
	}
	
	
	/**
	 * Registers all dynamic registries provided by VariantLib with the provided {@link DataPackRegistryFunction}.
	 *
	 * @param function The {@link DataPackRegistryFunction} to use to register the VariantLib data pack registries.
	 */
	@ApiStatus.Internal
	public static void registerDynamicRegistries(DataPackRegistryFunction function) {
		// Only these three data pack keys are handed on, each with a direct codec and a network
		// codec; the static and model-type keys are not handled here.
		function.register(VariantLibRegistries.SHEEP_VARIANT, SheepVariant.DIRECT_CODEC, SheepVariant.NETWORK_CODEC);
		function.register(VariantLibRegistries.RABBIT_VARIANT, RabbitVariant.DIRECT_CODEC, RabbitVariant.NETWORK_CODEC);
		function.register(VariantLibRegistries.MOOSHROOM_VARIANT, MooshroomVariant.DIRECT_CODEC, MooshroomVariant.NETWORK_CODEC);
	}
	
	/**
	 * T is inferred from the field being assigned, so one helper builds keys for every registry
	 * type; the path goes through VariantLib.asResource and then class_5321.method_29180.
	 */
	private static <T> class_5321<class_2378<T>> create(String path) {
		return class_5321.method_29180(VariantLib.asResource(path));
	}
}
