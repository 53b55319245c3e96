/*
 * Checks that library variants survive when entity data is rewritten, when a mooshroom comes from
 * a spawn egg, and when a mooshroom is fed a flower. A server is started once over the entitydata
 * pack. holder resolves keys against its registries, mooshroom makes one with a given variant, and
 * variant reads its key back. merge applies a data patch, so every data case goes through the
 * accessor's setData.
 */
package house.greenhouse.variantlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.registry.VariantLibComponents;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.MooshroomVariant;
import house.greenhouse.variantlib.api.variant.entity.mooshroom.VanillaMooshroomVariants;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.impl.mixin.Invoker_MushroomCow;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1438;
import net.minecraft.class_1472;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_3169;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.StandInServer;

/**
 * Variants kept through entity data merges and item components, and the suspicious-stew check.
 */
class EntityDataTest {
	/**
	 * Keys of entries supplied by the entitydata pack.
	 */
	private static final class_5321<SheepVariant> FLUFFY = class_5321.method_29179(VariantLibRegistries.SHEEP_VARIANT, class_2960.method_60655("entitydata", "fluffy"));
	private static final class_5321<MooshroomVariant> FLOWERY = class_5321.method_29179(VariantLibRegistries.MOOSHROOM_VARIANT, class_2960.method_60655("entitydata", "flowery"));
	private static final class_5321<MooshroomVariant> PICKY = class_5321.method_29179(VariantLibRegistries.MOOSHROOM_VARIANT, class_2960.method_60655("entitydata", "picky"));
	private static StandInServer host;
	private static class_3218 level;

	@BeforeAll
	static void start() throws Exception {
		host = StandInServer.start(Path.of(EntityDataTest.class.getResource("/entitydata/pack").toURI()));
		level = host.level();
	}

	@AfterAll
	static void stop() {
		host.stop();
	}

	private static <T> class_6880<T> holder(class_5321<T> key) {
		return level.method_30349().method_66874(key);
	}

	private static class_1438 mooshroom(class_5321<MooshroomVariant> variant) {
		class_1438 mooshroom = class_1299.field_6143.method_5883(level, class_3730.field_16466);
		// The variant is set after creation, over whatever the new mooshroom had.
		VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, mooshroom).setVariant(holder(variant));
		return mooshroom;
	}

	private static class_5321<MooshroomVariant> variant(class_1438 mooshroom) {
		// orElseThrow fails when the variant's holder carries no key.
		return VariantLibAPI.getVariant(VariantLibRegistries.MOOSHROOM_VARIANT, mooshroom).getVariant().method_40230().orElseThrow();
	}

	// What /data merge entity does: the entity's data with the patch merged in, set back.
	private static void merge(class_3169 accessor, class_2487 patch) {
		// The entity's whole current data, with the patch merged in, is set back in one call.
		accessor.setData(accessor.method_13881().method_10543(patch));
	}

	@Test
	void dataMergeReappliesSavedVariant() {
		class_1472 source = class_1299.field_6115.method_5883(level, class_3730.field_16466);
		VariantLibAPI.getVariant(VariantLibRegistries.SHEEP_VARIANT, source).setVariant(holder(FLUFFY));
		class_1472 sheep = class_1299.field_6115.method_5883(level, class_3730.field_16466);
		class_3169 accessor = new class_3169(sheep);
		// Fluffy's saved data, taken from a separate sheep, is merged into a fresh one.
		merge(accessor, source.method_5647(new class_2487()));
		assertEquals(FLUFFY, VariantLibAPI.getVariant(VariantLibRegistries.SHEEP_VARIANT, sheep).getVariant().method_40230().orElseThrow());

		// A variant that fails to parse keeps the current one.
		class_2487 attachments = new class_2487();
		// An attachment naming a variant the pack does not define, so it cannot parse.
		attachments.method_10566("variantlib:sheep_variant", new class_2519("entitydata:missing"));
		class_2487 broken = new class_2487();
		broken.method_10566("fabric:attachments", attachments);
		merge(accessor, broken);
		assertEquals(FLUFFY, VariantLibAPI.getVariant(VariantLibRegistries.SHEEP_VARIANT, sheep).getVariant().method_40230().orElseThrow());

		// Loading the vanilla type resets an initialized mooshroom's variant; the merge applies the saved one again.
		class_1438 mooshroom = mooshroom(VanillaMooshroomVariants.BROWN);
		// The patch is a picky mooshroom's full data, applied to a brown one.
		merge(new class_3169(mooshroom), mooshroom(PICKY).method_5647(new class_2487()));
		assertEquals(PICKY, variant(mooshroom));
	}

	@Test
	void mooshroomFromItemTakesComponentVariant() {
		class_1799 egg = new class_1799(class_1802.MOOSHROOM_SPAWN_EGG, 1);
		// The egg carries the variant as an item component.
		egg.method_57379(VariantLibComponents.MOOSHROOM_VARIANT, holder(FLOWERY));
		class_1438 mooshroom = class_1299.field_6143.spawn(level, egg, new class_2338(0, 64, 0));
		assertEquals(FLOWERY, variant(mooshroom));
		// The mob exposes the same holder instance through its component.
		assertSame(holder(FLOWERY), mooshroom.get(VariantLibComponents.MOOSHROOM_VARIANT));

		// A vanilla setVariant on the initialized mooshroom clears the library's variant.
		((Invoker_MushroomCow) mooshroom).variantlib$invokeSetVariant(class_1438.class_4053.field_18110);
		// Setting the vanilla type moves the variant to the library's BROWN.
		assertEquals(VanillaMooshroomVariants.BROWN, variant(mooshroom));
	}

	@Test
	void suspiciousStewFollowsEatsFlowers() {
		class_3222 player = new class_3222(level);
		// Two dandelions, so eating one shows as a count of 1.
		player.method_6122(class_1268.MAIN_HAND, new class_1799(class_1802.DANDELION, 2));
		// Picky refuses the dandelion: the interaction passes and both stay in hand.
		assertEquals(class_1269.field_5811, player.interactOn(mooshroom(PICKY), class_1268.MAIN_HAND));
		assertEquals(2, player.method_5998(class_1268.MAIN_HAND).method_7947());

		class_1438 flowery = mooshroom(FLOWERY);
		// Flowery eats one dandelion.
		assertEquals(class_1269.field_52422, player.interactOn(flowery, class_1268.MAIN_HAND));
		assertEquals(1, player.method_5998(class_1268.MAIN_HAND).method_7947());
		player.method_6122(class_1268.MAIN_HAND, new class_1799(class_1802.BOWL, 1));
		player.interactOn(flowery, class_1268.MAIN_HAND);
		// After eating, a bowl on the same mooshroom gives suspicious stew.
		assertSame(class_1802.SUSPICIOUS_STEW, player.method_5998(class_1268.MAIN_HAND).method_7909());
	}
}
