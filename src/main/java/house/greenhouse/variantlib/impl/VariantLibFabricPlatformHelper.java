/*
 * Fabric's answers to the shared platform interface. Variant getters sit in one map keyed by
 * entity type, and getVariantHolder picks one by the mob's method_5864() value, so a lookup only
 * works after its type was registered. Lightning sounds come from LightningConversionSounds by the
 * type's method_40124() value. Configuration tasks are completed through a cast to class_8610, and
 * the client check reads FabricLoader's environment type.
 */
package house.greenhouse.variantlib.impl;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Unit;

import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.impl.data.LightningConversionSounds;
import house.greenhouse.variantlib.impl.platform.VariantLibPlatformHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_8605;
import net.minecraft.class_8610;
import net.minecraft.class_8735;

import org.jetbrains.annotations.Nullable;

public class VariantLibFabricPlatformHelper implements VariantLibPlatformHelper {
	/**
	 * Getters are stored raw because one map holds every mob type.
	 */
	private final Map<class_1299<?>, Function<class_1308, VariantHolder<?, ?>>> variantLookups = new HashMap<>();

	@Override
	public boolean isClient() {
		return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <M extends class_1308, V extends Variant<M>> void registerVariantLookup(class_1299<M> entityType, Function<M, VariantHolder<M, V>> variantGetter) {
		// The raw cast lets a getter typed for one mob class sit in the shared map; put replaces
		// any earlier getter for the same entity type.
		this.variantLookups.put(entityType, (Function) variantGetter);
	}

	@Override
	public @Nullable VariantHolder<?, ?> getVariantHolder(class_1308 mob) {
		// A mob whose entity type was never registered finds no lookup, so null comes back without
		// anything being applied.
		Function<class_1308, VariantHolder<?, ?>> lookup = this.variantLookups.get(mob.method_5864());
		return lookup == null ? null : lookup.apply(mob);
	}

	@Override
	public class_6880<class_3414> getLightningConversionSound(class_1299<?> entityType) {
		return LightningConversionSounds.getSoundEvent(entityType.method_40124());
	}

	/**
	 * The listener must be a class_8610 at runtime, or the cast throws ClassCastException.
	 */
	@Override
	public void completeConfigurationTask(class_8735 listener, class_8605.class_8606 type) {
		((class_8610) listener).completeTask(type);
	}

	/**
	 * Fabric has no such event, so the child is always kept.
	 */
	@Override
	public Either<class_1296, Unit> runNeoForgeSpawnChildEvent(class_1429 parent, class_1429 otherParent, class_1296 child) {
		return Either.left(child);
	}
}
