/*
 * Declares the six built-in global variant types, one per mob, and registers each as the class
 * initializes. Each goes into VariantLibBuiltInRegistries.GLOBAL_VARIANT_TYPE under
 * VariantLib.asResource of its lowercase name. Each type ties a class_1299 entity type to a
 * variant registry key and a component. Cow, pig and chicken take both from class_7924 and
 * class_9334 fields, while sheep, rabbit and mooshroom use this library's VariantLibRegistries and
 * VariantLibComponents entries. registerAll has an empty body, and calling it only forces this
 * initialization, in field order.
 */
package house.greenhouse.variantlib.api.registry;

import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.entity.rabbit.RabbitVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_10586;
import net.minecraft.class_10730;
import net.minecraft.class_10731;
import net.minecraft.class_10756;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1428;
import net.minecraft.class_1438;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_2378;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

import org.jetbrains.annotations.ApiStatus;

/**
 * The built-in global variant types. Cow, pig and chicken use the vanilla variant components; the
 * chicken one holds a class_9791.
 */
public class VariantLibGlobalVariantTypes {
	public static final GlobalVariant.Type<class_10730, class_10731> COW = register("cow", GlobalVariant.Type.create(class_1299.field_6085, class_7924.field_56510, class_9334.field_56507));
	public static final GlobalVariant.Type<class_1452, class_10586> PIG = register("pig", GlobalVariant.Type.create(class_1299.field_6093, class_7924.field_55883, class_9334.field_55880));
	/**
	 * Chicken is the only type built with createEitherComponent; the other five all go through
	 * create.
	 */
	public static final GlobalVariant.Type<class_1428, class_10756> CHICKEN = register("chicken", GlobalVariant.Type.createEitherComponent(class_1299.field_6132, class_7924.field_56596, class_9334.field_56595));
	public static final GlobalVariant.Type<class_1472, SheepVariant> SHEEP = register("sheep", GlobalVariant.Type.create(class_1299.field_6115, VariantLibRegistries.SHEEP_VARIANT, VariantLibComponents.SHEEP_VARIANT));
	public static final GlobalVariant.Type<class_1463, RabbitVariant> RABBIT = register("rabbit", GlobalVariant.Type.create(class_1299.field_6140, VariantLibRegistries.RABBIT_VARIANT, VariantLibComponents.RABBIT_VARIANT));
	public static final GlobalVariant.Type<class_1438, MooshroomVariant> MOOSHROOM = register("mooshroom", GlobalVariant.Type.create(class_1299.field_6143, VariantLibRegistries.MOOSHROOM_VARIANT, VariantLibComponents.MOOSHROOM_VARIANT));

	@ApiStatus.Internal
	private VariantLibGlobalVariantTypes() {
		// Throwing here means the class can never be instantiated, even reflectively; only its
		// static fields are meant to be used.
		throw new UnsupportedOperationException(this.getClass().getCanonicalName() + "should not be initialized as it only contains static fields.");
	}

	/**
	 * Initializing this class should register all built-in global variant types.
	 */
	@ApiStatus.Internal
	public static void registerAll() {}

	/**
	 * The bounds require V to be a Variant of the same mob class M, so a type pairing one mob's
	 * entity class with another mob's variant does not compile.
	 */
	private static <M extends class_1308, V extends Variant<M>> GlobalVariant.Type<M, V> register(String path, GlobalVariant.Type<M, V> type) {
		return class_2378.method_10230(VariantLibBuiltInRegistries.GLOBAL_VARIANT_TYPE, VariantLib.asResource(path), type);
	}
}
