/*
 * Holds the mod's constants, logging and id helpers, the lazily loaded platform and side helpers,
 * and the current registry alias map. It also registers the listeners that tie breeding and
 * conversion events to variant data. The two conversion listeners share state through entity
 * attachments: ALLOW_CONVERSION reads the stored previous lightning variant, and MODIFY_CONVERSION
 * sets or clears it. MODIFY_CONVERSION also rolls a shearing selector's loot table and drops the
 * result on the converted mob.
 */
package house.greenhouse.variantlib.impl;

import dev.yumi.mc.core.api.YumiMods;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.VariantLibInitializer;
import house.greenhouse.variantlib.api.data.loot.VariantLibContextKeys;
import house.greenhouse.variantlib.api.event.VariantLibBreedEvents;
import house.greenhouse.variantlib.api.event.VariantLibConversionEvents;
import house.greenhouse.variantlib.api.registry.VariantLibConversionTypes;
import house.greenhouse.variantlib.api.variant.GlobalVariant;
import house.greenhouse.variantlib.api.variant.conversion.LightningConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.conversion.ShearingConversionPrioritySelector;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.priority.WoolColorPriorityProvider;
import house.greenhouse.variantlib.impl.platform.VariantLibPlatformHelper;
import house.greenhouse.variantlib.impl.platform.side.VariantLibSideHelper;
import house.greenhouse.variantlib.impl.registry.VariantLibAttachments;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_10701;
import net.minecraft.class_1308;
import net.minecraft.class_1472;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_173;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_58;
import net.minecraft.class_8567;
import net.minecraft.class_8942;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VariantLib {
	public static final String MOD_ID = "variantlib";
	public static final String MOD_NAME = "Variant Lib";
	public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
	public static final String CLIENT_PACKAGE = "house.greenhouse.variantlib.impl.client";
	public static final String DEDICATED_PACKAGE = "house.greenhouse.variantlib.impl.server.dedicated";

	private static VariantLibPlatformHelper helper;
	private static VariantLibSideHelper<?> sideHelper;

	/**
	 * Maps each registry key to id-to-id aliases. It starts as an immutable empty map, so new
	 * aliases must arrive by replacing the whole map, not by putting into it. The Fabric side
	 * resets it to empty when a server stops.
	 */
	public static Map<class_5321<? extends class_2378<?>>, Map<class_2960, class_2960>> aliasedRegistryValues = Collections.emptyMap();

	/**
	 * Only registers the listeners below; initializer entrypoints run separately through
	 * invokeInitializers.
	 */
	public static void init() {
		registerEvents();
	}

	public static void invokeInitializers() {
		// Every entrypoint declared under variantlib:initializer receives the same
		// VariantLibRegistryImpl.INSTANCE.
		YumiMods.get().getEntrypoints("variantlib:initializer", VariantLibInitializer.class).forEach(c -> c.value().init(VariantLibRegistryImpl.INSTANCE));
	}

	private static void registerEvents() {
		VariantLibBreedEvents.MODIFY_BREED.register((child, resultVariant, parent, otherParent, loveCause) -> {
			// SheepVariants do not use this field - they use Common wool color providers instead. So, if a non-Sheep
			// mob creates a Sheep child, we need to correct this.
			if (parent.method_5864() != otherParent.method_5864() && child instanceof class_1472 childSheep) {
				// A parent that is itself a class_1472 passes its colour to the child, with parent
				// checked before otherParent. This whole block runs only when the parents'
				// method_5864 values differ by reference.
				if (parent instanceof class_1472 parentSheep) {
					childSheep.method_6631(parentSheep.method_6633());
				} else if (otherParent instanceof class_1472 parentSheep) {
					childSheep.method_6631(parentSheep.method_6633());
				} else if (resultVariant.variant().method_40227() && resultVariant.variant().comp_349() instanceof SheepVariant sheepVariant && parent.method_37908() instanceof class_5425 serverLevel) {
					Optional<class_1767> woolColor = WoolColorPriorityProvider.pick(sheepVariant, child.method_59922(), class_10701.method_67169(serverLevel, parent.method_24515()));
					woolColor.ifPresent(childSheep::method_6631);
				}
			}

			return child;
		});

		// Never blocks a conversion. It acts only when the selector is a lightning one;
		// tryCastSelector gives null for any other type.
		VariantLibConversionEvents.ALLOW_CONVERSION.register((conversionType, resultVariant, conversionSelector, mob, context) -> {
			LightningConversionPrioritySelector lightningSelector = VariantLibConversionTypes.LIGHTNING.tryCastSelector(conversionSelector);
			if (lightningSelector != null) {
				GlobalVariant<?, ?> previousLightningVariant = VariantLibAttachments.PREVIOUS_LIGHTNING_VARIANT.get(mob);
				// A mob carrying a stored previous variant is converted back to it and the
				// conversion sound plays. The new mob then gets the bolt's UUID from the context
				// under PREVIOUS_LIGHTNING_UUID.
				if (previousLightningVariant != null) {
					class_1308 converted = VariantLibAPI.convertTo(conversionType, null, context.method_299(), previousLightningVariant, context);
					LightningConversionPrioritySelector.playSound(converted);
					VariantLibAttachments.PREVIOUS_LIGHTNING_UUID.set(converted, context.<class_1538>method_35508(VariantLibContextKeys.LIGHTNING_BOLT).method_5667());
				}
			}
			return true;
		});

		VariantLibConversionEvents.MODIFY_CONVERSION.register((conversionType, previousVariant, resultVariant, conversionSelector, newMob, context) -> {
			LightningConversionPrioritySelector lightningSelector = VariantLibConversionTypes.LIGHTNING.tryCastSelector(conversionSelector);
			ShearingConversionPrioritySelector shearingSelector = VariantLibConversionTypes.SHEARING.tryCastSelector(conversionSelector);

			if (lightningSelector != null) {
				GlobalVariant<?, ?> previousLightningVariant = VariantLibAttachments.PREVIOUS_LIGHTNING_VARIANT.get(newMob);
				// The stored variant works as a toggle. A new mob that already carries one has it
				// cleared; otherwise the previous variant is stored, but only if
				// storePreviousVariant allows it.
				if (previousLightningVariant != null) {
					VariantLibAttachments.PREVIOUS_LIGHTNING_VARIANT.set(newMob, null);
				} else if (lightningSelector.storePreviousVariant()) {
					VariantLibAttachments.PREVIOUS_LIGHTNING_VARIANT.set(newMob, previousVariant);
				}
			} else if (shearingSelector != null) {
				// The selector's optional key is resolved through the server's method_58576
				// registry access; with no key, nothing drops.
				Optional<class_52> lootTable = shearingSelector.lootTable().map(key -> context.method_299().method_8503().method_58576().method_58295(key));
				if (lootTable.isPresent()) {
					// The table is checked against the field_49446 parameter set, the same set
					// used to build the params below, before any roll.
					class_8942.class_8943 problemReporter = new class_8942.class_8943();
					class_58 validationContext = new class_58(problemReporter, class_173.field_49446, context.method_299().method_8503().method_58576().method_58294());

					lootTable.get().method_330(validationContext);
					// Any reported problem logs a warning and skips the drops entirely.
					problemReporter.method_59906().ifPresentOrElse(string -> {
						LOG.warn("Failed to validate Shearing Conversion loot table. {}", string);
					}, () -> {
						// Shear the entity
						class_8567 params = new class_8567.class_8568(context.method_299())
								.method_51874(class_181.field_24424, context.method_35508(class_181.field_24424))
								.method_51874(class_181.field_1226, context.method_35508(class_181.field_1226))
								.method_51874(class_181.field_1229, context.method_35508(class_181.field_1229))
								.method_51875(class_173.field_49446);

						// The three parameters are copied from the context that the shear callback
						// filled with position, entity and tool. The roll uses the context's
						// random source.
						ObjectArrayList<class_1799> stacks = lootTable.get().method_60569(params, context.method_294());
						for (class_1799 stack : stacks) {
							// Drops one item at a time, so a stack of 3 becomes three single-count
							// item entities at the new mob's method_17682 height. A null spawn is
							// skipped.
							for (int i = 0; i < stack.method_7947(); i++) {
                                class_1542 item = newMob.method_5699(context.method_299(), stack.method_46651(1), newMob.method_17682());
								if (item != null) {
									item.method_6975();
								}
							}
						}
					});
				}
			}
			return null;
		});
	}

	/**
	 * Builds an id in the variantlib namespace: asResource("all_of") gives variantlib:all_of.
	 */
	public static class_2960 asResource(String path) {
		return class_2960.method_60655(VariantLib.MOD_ID, path);
	}

	/**
	 * getLogger("spawn", "checks") names the logger "Variant Lib/spawn/checks"; with no arguments
	 * the name is "Variant Lib/", with a trailing slash.
	 */
	public static Logger getLogger(String... subsystems) {
		return LoggerFactory.getLogger(MOD_NAME + "/" + String.join("/", subsystems));
	}

	/**
	 * Loaded on first call, then cached.
	 */
	public static VariantLibPlatformHelper getHelper() {
		if (VariantLib.helper == null) VariantLib.helper = VariantLibPlatformHelper.load();
		return VariantLib.helper;
	}

	public static VariantLibSideHelper<?> getSideHelper() {
		if (VariantLib.sideHelper == null) VariantLib.sideHelper = VariantLibSideHelper.load();
		return VariantLib.sideHelper;
	}
}
