/*
 * Starts a new server for each test over lootconv/base plus that test's packs, spawns mobs with
 * set variants, and drives lightning, shearing and deaths to check conversions and drops. Drops
 * are found by comparing item entities in AROUND before and after an action. level.effects is
 * checked for the sounds and particles the actions played.
 */
package house.greenhouse.variantlib;

import static house.greenhouse.variantlib.SpawnTest.variant;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import house.greenhouse.variantlib.api.registry.VariantLibSoundEvents;

import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_10730;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1452;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

import org.junit.jupiter.api.Test;

import standin.host.StandInServer;

/**
 * Lightning and shears conversions, and variant loot table replacements, on a started server.
 */
class LootAndConversionTest {
	/**
	 * Search box for drops and converted mobs, sixteen blocks on a side around the origin.
	 */
	private static final class_238 AROUND = new class_238(-8, -8, -8, 8, 8, 8);

	// A server over lootconv/base and the given packs of lootconv/.
	private static class_3218 start(String... packs) {
		// base comes first, followed by the named packs in order.
		return StandInServer.start(Stream.concat(Stream.of("base"), Stream.of(packs)).map(pack -> Path.of(URI.create(LootAndConversionTest.class.getResource("/lootconv/" + pack).toString()))).toArray(Path[]::new)).level();
	}

	private static <M extends class_1308> M spawn(class_3218 level, class_1299<M> type, String variant) {
		M mob = type.method_5883(level, class_3730.field_16466);
		// Added to the level before its variant is set.
		level.method_8649(mob);
		SpawnTest.setVariant(mob, variant);
		return mob;
	}

	private static class_1538 strike(class_3218 level) {
		class_1538 bolt = class_1299.field_6112.method_5883(level, class_3730.CONVERSION);
		// One tick makes the bolt strike; ticking the same bolt again checks that a bolt converts
		// only once.
		bolt.tick();
		return bolt;
	}

	// The items the action dropped into the level.
	private static List<class_1792> drops(class_3218 level, Runnable action) {
		// Item entities already present, so drops from earlier actions are not counted again.
		List<class_1542> before = level.method_8390(class_1542.class, AROUND, item -> true);
		action.run();
		// Only items that appeared during the action, as item types.
		return level.method_8390(class_1542.class, AROUND, item -> !before.contains(item)).stream().map(item -> item.method_6983().method_7909()).toList();
	}

	private static class_3222 holding(class_3218 level, class_1792 item) {
		class_3222 player = new class_3222(level);
		player.method_6122(class_1268.MAIN_HAND, new class_1799(item, 1));
		return player;
	}

	@Test
	void lightningConvertsOncePerBoltAndBackOnTheNextStrike() {
		class_3218 level = start("lightning");
		// Trace: temperate goes to charged on the first bolt, stays charged on that bolt's second
		// tick, returns to temperate on a new bolt and goes back to charged on the next one.
		class_1452 pig = spawn(level, class_1299.field_6093, "minecraft:temperate");
		class_1538 bolt = strike(level);
		assertEquals("test:charged", variant(pig));
		assertTrue(level.effects.contains(VariantLibSoundEvents.PIG_CONVERT.comp_349()));
		bolt.tick();
		assertEquals("test:charged", variant(pig));
		strike(level);
		assertEquals("minecraft:temperate", variant(pig));
		strike(level);
		assertEquals("test:charged", variant(pig));
		// The library's path took every strike, not the vanilla one.
		assertEquals(0, pig.method_20802());
	}

	@Test
	void lightningConvertsOnlyTheTypesASelectorAccepts() {
		class_3218 level = start("cowtopig");
		class_1452 pig = spawn(level, class_1299.field_6093, "minecraft:temperate");
		class_10730 cow = spawn(level, class_1299.field_6085, "minecraft:temperate");
		strike(level);
		assertEquals("minecraft:temperate", variant(pig));
		// Unlike the 0 in the test above, 160 here shows the vanilla path took the strike for the
		// pig, whose type no selector accepts.
		assertEquals(160, pig.method_20802());
		// The cow is removed and replaced by a new pig with the bovine variant, found as the pig
		// that is not the first one.
		assertTrue(cow.method_31481());
		assertEquals("test:bovine", variant(level.method_8390(class_1452.class, AROUND, other -> other != pig).getFirst()));
	}

	@Test
	void shearsConvertAndDropTheSelectorsLoot() {
		class_3218 level = start("shears");
		class_10730 cow = spawn(level, class_1299.field_6085, "minecraft:temperate");
		// Leather is not shears: the interaction passes and no conversion happens.
		assertEquals(class_1269.field_5811, holding(level, class_1802.LEATHER).interactOn(cow, class_1268.MAIN_HAND));
		class_3222 player = holding(level, class_1802.SHEARS);
		// Shears give the success result and drop exactly two beef, the selector's loot.
		assertEquals(List.of(class_1802.BEEF, class_1802.BEEF), drops(level, () -> assertEquals(class_1269.field_52422, player.interactOn(cow, class_1268.MAIN_HAND))));
		assertEquals("test:shorn", variant(cow));
		// The player swings the main hand.
		assertEquals(class_1268.MAIN_HAND, player.swingingArm);
		// The conversion plays a particle effect.
		assertTrue(level.effects.contains(class_2398.field_11236));
	}

	@Test
	void shearingLootNeedingOtherParametersDropsNothing() {
		// badshears replaces the shearing loot with one that needs other parameters.
		class_3218 level = start("shears", "badshears");
		class_10730 cow = spawn(level, class_1299.field_6085, "minecraft:temperate");
		// No drops, but the conversion still happens.
		assertEquals(List.of(), drops(level, () -> holding(level, class_1802.SHEARS).interactOn(cow, class_1268.MAIN_HAND)));
		assertEquals("test:shorn", variant(cow));
	}

	// What a mob of the variant drops when killed.
	private static List<class_1792> kill(class_3218 level, class_1299<? extends class_1308> type, String variant) {
		class_1308 mob = spawn(level, type, variant);
		// Items dropped when the mob is killed.
		return drops(level, () -> mob.kill(level));
	}

	// lootconv/replace also holds a broken replacement file, which must not stop the others.
	@Test
	void variantsDropFromTheirReplacementTables() {
		class_3218 level = start("replace");
		// Temperate cows drop leather from their table.
		assertEquals(List.of(class_1802.LEATHER), kill(level, class_1299.field_6085, "minecraft:temperate"));
		assertEquals(List.of(class_1802.BEEF), kill(level, class_1299.field_6085, "test:moo"));
		// The first entry's extra condition fails and does not gate the second entry; the original
		// does not drop.
		assertEquals(List.of(class_1802.BEEF), kill(level, class_1299.field_6085, "test:grumpy"));
		// Replacement tables also apply to sheep variants.
		assertEquals(List.of(class_1802.BEEF), kill(level, class_1299.field_6115, "test:fluffy"));
	}
}
