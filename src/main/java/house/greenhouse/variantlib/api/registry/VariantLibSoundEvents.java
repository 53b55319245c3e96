/*
 * Creates VariantLib's conversion sound events when the class is initialized, one generic and six
 * for particular animals, through registerHolder. It keeps each returned class_6880 as a public
 * constant, and the empty registerAll exists only so a call can trigger that initialization.
 */
package house.greenhouse.variantlib.api.registry;

import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.jetbrains.annotations.ApiStatus;

/**
 * The built-in sound events for VariantLib.
 */
public class VariantLibSoundEvents {
	/**
	 * The constants initialize in declaration order, each making one registerHolder call.
	 */
	public static final class_6880<class_3414> GENERIC_CONVERT = registerHolder("entity.generic.convert");
	public static final class_6880<class_3414> CHICKEN_CONVERT = registerHolder("entity.chicken.convert");
	public static final class_6880<class_3414> COW_CONVERT = registerHolder("entity.cow.convert");
	public static final class_6880<class_3414> MOOSHROOM_CONVERT = registerHolder("entity.mooshroom.convert");
	public static final class_6880<class_3414> PIG_CONVERT = registerHolder("entity.pig.convert");
	public static final class_6880<class_3414> RABBIT_CONVERT = registerHolder("entity.rabbit.convert");
	public static final class_6880<class_3414> SHEEP_CONVERT = registerHolder("entity.sheep.convert");
	
	@ApiStatus.Internal
	private VariantLibSoundEvents() {
		// Private and always throwing, so no instance is ever made.
		throw new UnsupportedOperationException(this.getClass().getCanonicalName() + "should not be initialized as it only contains static fields.");
	}
	
	
	/**
	 * Initializing this class should register all built-in sound events.
	 */
	@ApiStatus.Internal
	public static void registerAll() {}
	
	/**
	 * One id is passed both to class_3414.method_47908 and, with class_7923.field_41172, to
	 * class_2378.method_47985, whose class_6880 result is returned.
	 */
	private static class_6880<class_3414> registerHolder(String path) {
		class_2960 id = VariantLib.asResource(path);
		return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
	}
}
