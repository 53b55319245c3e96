/*
 * Builds VariantLib's built-in model-type codecs for cows, pigs, chickens, sheep, sheep wool and
 * rabbits, and builds a map for cows, pigs and chickens from each enum constant to a model
 * instance. All of it happens during static initialization. First the field initializers pass each
 * named codec to class_2378.method_10230, in textual order. Then the static block runs two passes
 * per animal: the first decodes each registry entry from an empty map and keeps any enum models it
 * gets, and the second makes a synthetic model for each constant still unmapped and registers its
 * codec too. The empty registerAll only lets callers trigger this initialization.
 */
package house.greenhouse.variantlib.api.registry;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;

import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenEnumVariantModel;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ChickenVariantModel;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.ColdChickenVariantModel;
import house.greenhouse.variantlib.api.variant.entity.chicken.model.NormalChickenVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.ColdCowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowEnumVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.NormalCowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.WarmCowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.pig.model.ColdPigVariantModel;
import house.greenhouse.variantlib.api.variant.entity.pig.model.NormalPigVariantModel;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigEnumVariantModel;
import house.greenhouse.variantlib.api.variant.entity.pig.model.PigVariantModel;
import house.greenhouse.variantlib.api.variant.entity.rabbit.model.NormalRabbitVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.NormalSheepVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.model.NormalSheepWoolVariantModel;
import house.greenhouse.variantlib.impl.VariantLib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_10586;
import net.minecraft.class_10731;
import net.minecraft.class_10756;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

import org.jetbrains.annotations.ApiStatus;

/**
 * The built-in model types for VariantLib.
 * 
 * <p>This class includes maps for referencing model registries by the enum constants held by each model type for vanilla entities.
 */
public class VariantLibModelTypes {
	
	/**
	 * Left blank here and assigned only at the end of the static block, so it is read as complete
	 * only once class initialization has finished.
	 */
	public static final Map<class_10731.class_10732, CowVariantModel> COW_MODEL_ENUM_TO_REGISTRY;
	/**
	 * These initializers sit above the static block, so they run first and the block's first pass
	 * already finds these three cow codecs in COW_MODEL_TYPE.
	 */
	public static final MapCodec<NormalCowVariantModel> NORMAL_COW = class_2378.method_10230(VariantLibBuiltInRegistries.COW_MODEL_TYPE, class_2960.method_60656("normal"), NormalCowVariantModel.CODEC);
	public static final MapCodec<ColdCowVariantModel> COLD_COW = class_2378.method_10230(VariantLibBuiltInRegistries.COW_MODEL_TYPE, class_2960.method_60656("cold"), ColdCowVariantModel.CODEC);
	public static final MapCodec<WarmCowVariantModel> WARM_COW = class_2378.method_10230(VariantLibBuiltInRegistries.COW_MODEL_TYPE, class_2960.method_60656("warm"), WarmCowVariantModel.CODEC);
	
	
	/**
	 * Filled the same way as the cow map, from the pig codecs below plus any synthetic pig models.
	 */
	public static final Map<class_10586.class_10587, PigVariantModel> PIG_MODEL_ENUM_TO_REGISTRY;
	public static final MapCodec<NormalPigVariantModel> NORMAL_PIG = class_2378.method_10230(VariantLibBuiltInRegistries.PIG_MODEL_TYPE, class_2960.method_60656("normal"), NormalPigVariantModel.CODEC);
	public static final MapCodec<ColdPigVariantModel> COLD_PIG = class_2378.method_10230(VariantLibBuiltInRegistries.PIG_MODEL_TYPE, class_2960.method_60656("cold"), ColdPigVariantModel.CODEC);
	
	
	/**
	 * Filled the same way as the cow map, from the chicken codecs below plus any synthetic chicken
	 * models.
	 */
	public static final Map<class_10756.class_10757, ChickenVariantModel> CHICKEN_MODEL_ENUM_TO_REGISTRY;
	public static final MapCodec<NormalChickenVariantModel> NORMAL_CHICKEN = class_2378.method_10230(VariantLibBuiltInRegistries.CHICKEN_MODEL_TYPE, class_2960.method_60656("normal"), NormalChickenVariantModel.CODEC);
	public static final MapCodec<ColdChickenVariantModel> COLD_CHICKEN = class_2378.method_10230(VariantLibBuiltInRegistries.CHICKEN_MODEL_TYPE, class_2960.method_60656("cold"), ColdChickenVariantModel.CODEC);
	
	
	/**
	 * Sheep, sheep wool and rabbit get only these codecs and no enum map.
	 */
	public static final MapCodec<NormalSheepVariantModel> NORMAL_SHEEP = class_2378.method_10230(VariantLibBuiltInRegistries.SHEEP_MODEL_TYPE, class_2960.method_60656("normal"), NormalSheepVariantModel.CODEC);
	public static final MapCodec<NormalSheepWoolVariantModel> NORMAL_SHEEP_WOOL = class_2378.method_10230(VariantLibBuiltInRegistries.SHEEP_WOOL_MODEL_TYPE, class_2960.method_60656("normal"), NormalSheepWoolVariantModel.CODEC);
	public static final MapCodec<NormalRabbitVariantModel> NORMAL_RABBIT = class_2378.method_10230(VariantLibBuiltInRegistries.RABBIT_MODEL_TYPE, class_2960.method_60656("normal"), NormalRabbitVariantModel.CODEC);
	
	
	static {
		// Keyed by enum constant; a later put for the same constant replaces the earlier model.
		Map<class_10731.class_10732, CowVariantModel> cowModelEnumToRegistryBuilder = new HashMap<>();
		// First pass: walks each key and codec pair that method_29722 yields from the cow
		// model-type registry at this point in initialization.
		for (Map.Entry<class_5321<MapCodec<? extends CowVariantModel>>, MapCodec<? extends CowVariantModel>> entry : VariantLibBuiltInRegistries.COW_MODEL_TYPE.method_29722()) {
			// Decoding from an empty JSON map tests whether a codec can build a model with no
			// fields at all; a codec with a required field yields an error result instead.
			DataResult<? extends CowVariantModel> variantModel = entry.getValue().decode(JsonOps.INSTANCE, MapLike.forMap(Collections.emptyMap(), JsonOps.INSTANCE));
			// The || short-circuits, so getOrThrow is reached only when isError is false and
			// cannot throw here; results that are not CowEnumVariantModel are skipped.
			if (variantModel.isError() || !(variantModel.getOrThrow() instanceof CowEnumVariantModel enumVariantModel)) continue;
			
			cowModelEnumToRegistryBuilder.put(enumVariantModel.enumValue(), enumVariantModel);
		}
		// Second pass: each constant still without a model gets a synthetic one, so the finished
		// cow map has an entry for every constant.
		for (class_10731.class_10732 type : class_10731.class_10732.values()) {
			if (cowModelEnumToRegistryBuilder.containsKey(type)) continue;
			
			// Locale.ROOT keeps the lowercasing the same whatever the JVM's default locale is.
			String name = type.method_15434().toLowerCase(Locale.ROOT);
			class_2960 parsedResource = class_2960.method_12829(name);
			// When parsing fails or lands in the minecraft namespace, the name is read instead as
			// a namespace and a path joined by an underscore.
			if (parsedResource == null || parsedResource.method_12836().equals("minecraft")) {
				// Limit 2 splits at the first underscore only, so 'mymod_big_spots' becomes
				// namespace 'mymod' and path 'big_spots'.
				String[] splitName = name.split("_", 2);
				if (splitName.length == 2) parsedResource = class_2960.method_60655(splitName[0], splitName[1]);
				else {
					// With no underscore, the whole name becomes the path through
					// class_2960.method_60656, and a warning is logged.
					parsedResource = class_2960.method_60656(splitName[0]);
					VariantLib.LOG.warn("Cow variant model type enum value '{}' is not prefixed with a mod id. This is bad practice and should be corrected. Defaulting the mapped value to '{}'.", type.name(), parsedResource);
				}
			}
			
			// Anonymous model that reports the captured constant; MapCodec.unit(this) ignores its
			// input and always yields this same instance, so decoding the registered codec returns
			// the model stored in the map.
			CowEnumVariantModel cowModel = new CowEnumVariantModel() {
				@Override
				public class_10731.class_10732 enumValue() {
					return type;
				}
				
				@Override
				public MapCodec<? extends CowVariantModel> getCodec() {
					return MapCodec.unit(this);
				}
			};
			cowModelEnumToRegistryBuilder.put(type, cowModel);
			// The codec from getCodec is registered under the derived id, so the registry and the
			// map lead to the same model instance.
			class_2378.method_10230(VariantLibBuiltInRegistries.COW_MODEL_TYPE, parsedResource, cowModel.getCodec());
		}
		// Map.copyOf gives an unmodifiable copy, so the public map cannot change after
		// initialization.
		COW_MODEL_ENUM_TO_REGISTRY = Map.copyOf(cowModelEnumToRegistryBuilder);
		
		// Same two passes as for cows, over the pig registry and pig enum.
		Map<class_10586.class_10587, PigVariantModel> pigModelEnumToRegistryBuilder = new HashMap<>();
		for (Map.Entry<class_5321<MapCodec<? extends PigVariantModel>>, MapCodec<? extends PigVariantModel>> entry : VariantLibBuiltInRegistries.PIG_MODEL_TYPE.method_29722()) {
			DataResult<? extends PigVariantModel> variantModel = entry.getValue().decode(JsonOps.INSTANCE, MapLike.forMap(Collections.emptyMap(), JsonOps.INSTANCE));
			if (variantModel.isError() || !(variantModel.getOrThrow() instanceof PigEnumVariantModel enumVariantModel)) continue;
			
			pigModelEnumToRegistryBuilder.put(enumVariantModel.enumValue(), enumVariantModel);
		}
		// Unlike the cow and chicken passes, this map can finish without entries for the two
		// excluded constants.
		for (class_10586.class_10587 type : class_10586.class_10587.values()) {
			// These two constants and those the first pass mapped are skipped. Every other
			// constant gets a synthetic model here.
			if (pigModelEnumToRegistryBuilder.containsKey(type) || type.equals(class_10586.class_10587.field_55688) || type.equals(class_10586.class_10587.field_55689)) continue;
			
			String name = type.method_15434().toLowerCase(Locale.ROOT);
			class_2960 parsedResource = class_2960.method_12829(name);
			if (parsedResource == null || parsedResource.method_12836().equals("minecraft")) {
				String[] splitName = name.split("_", 2);
				if (splitName.length == 2) parsedResource = class_2960.method_60655(splitName[0], splitName[1]);
				else {
					parsedResource = class_2960.method_60656(splitName[0]);
					VariantLib.LOG.warn("Pig variant model type enum value '{}' is not prefixed with a mod id. This is bad practice and should be corrected. Defaulting the mapped value to '{}'.", type.name(), parsedResource);
				}
			}
			
			PigEnumVariantModel pigModel = new PigEnumVariantModel() {
				@Override
				public class_10586.class_10587 enumValue() {
					return type;
				}
				
				@Override
				public MapCodec<? extends PigVariantModel> getCodec() {
					return MapCodec.unit(this);
				}
			};
			pigModelEnumToRegistryBuilder.put(type, pigModel);
			class_2378.method_10230(VariantLibBuiltInRegistries.PIG_MODEL_TYPE, parsedResource, pigModel.getCodec());
		}
		// Holds the models from both passes, without the two excluded constants unless the first
		// pass supplied them.
		PIG_MODEL_ENUM_TO_REGISTRY = Map.copyOf(pigModelEnumToRegistryBuilder);
		
		// Same two passes for chickens; no constants are excluded.
		Map<class_10756.class_10757, ChickenVariantModel> chickenModelEnumToRegistryBuilder = new HashMap<>();
		for (Map.Entry<class_5321<MapCodec<? extends ChickenVariantModel>>, MapCodec<? extends ChickenVariantModel>> entry : VariantLibBuiltInRegistries.CHICKEN_MODEL_TYPE.method_29722()) {
			DataResult<? extends ChickenVariantModel> variantModel = entry.getValue().decode(JsonOps.INSTANCE, MapLike.forMap(Collections.emptyMap(), JsonOps.INSTANCE));
			if (variantModel.isError() || !(variantModel.getOrThrow() instanceof ChickenEnumVariantModel enumVariantModel)) continue;
			
			chickenModelEnumToRegistryBuilder.put(enumVariantModel.enumValue(), enumVariantModel);
		}
		for (class_10756.class_10757 type : class_10756.class_10757.values()) {
			if (chickenModelEnumToRegistryBuilder.containsKey(type)) continue;
			
			String name = type.method_15434().toLowerCase(Locale.ROOT);
			class_2960 parsedResource = class_2960.method_12829(name);
			if (parsedResource == null || parsedResource.method_12836().equals("minecraft")) {
				String[] splitName = name.split("_", 2);
				if (splitName.length == 2) parsedResource = class_2960.method_60655(splitName[0], splitName[1]);
				else {
					parsedResource = class_2960.method_60656(splitName[0]);
					VariantLib.LOG.warn("Chicken variant model type enum value '{}' is not prefixed with a mod id. This is bad practice and should be corrected. Defaulting the mapped value to '{}'.", type.name(), parsedResource);
				}
			}
			
			ChickenEnumVariantModel chickenModel = new ChickenEnumVariantModel() {
				@Override
				public class_10756.class_10757 enumValue() {
					return type;
				}
				
				@Override
				public MapCodec<? extends ChickenVariantModel> getCodec() {
					return MapCodec.unit(this);
				}
			};
			chickenModelEnumToRegistryBuilder.put(type, chickenModel);
			class_2378.method_10230(VariantLibBuiltInRegistries.CHICKEN_MODEL_TYPE, parsedResource, chickenModel.getCodec());
		}
		// Unmodifiable from here on.
		CHICKEN_MODEL_ENUM_TO_REGISTRY = Map.copyOf(chickenModelEnumToRegistryBuilder);
	}
	
	@ApiStatus.Internal
	private VariantLibModelTypes() {
		// Private and always throwing, so no instance is ever made.
		throw new UnsupportedOperationException(this.getClass().getCanonicalName() + "should not be initialized as it only contains static fields.");
	}
	
	
	/**
	 * Initializing this class should register all built-in variant model types.
	 */
	@ApiStatus.Internal
	public static void registerAll() {}
}
