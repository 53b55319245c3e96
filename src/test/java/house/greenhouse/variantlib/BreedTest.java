/*
 * Breeds animals on one server, started over SpawnTest's variants and enabled packs, and checks
 * the children's library variants and two breed loot conditions. The animal helpers spawn an
 * animal in love at a given x on z = 0, optionally setting a spawnbreed variant. breed runs a
 * breed goal built on the first parent and returns the only baby found next to that parent. Each
 * pair sits at its own x, far from the others, so one search never picks up another pair's child.
 */
package house.greenhouse.variantlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import house.greenhouse.variantlib.api.data.loot.LootContextUtil;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1341;
import net.minecraft.class_1429;
import net.minecraft.class_1472;
import net.minecraft.class_1767;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_6903;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.StandInServer;

/**
 * Animals in love breed through the host's breed goal; the children's variants come from breed selectors.
 */
class BreedTest {
	/**
	 * Shared by all tests; started once before them and stopped after.
	 */
	static StandInServer server;
	static class_3218 level;

	@BeforeAll
	static void start() throws Exception {
		server = StandInServer.start(SpawnTest.pack("variants"), SpawnTest.pack("enabled"));
		level = server.level();
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	static <T extends class_1429> T animal(class_1299<T> type, double x) {
		T animal = type.method_5883(level, class_3730.NATURAL);
		animal.method_5808(x, 64, 0, 0, 0);
		// Put in love with no player, so the breed goal can pair it.
		animal.method_6480(null);
		level.method_8649(animal);
		return animal;
	}

	// Breeds the pair through the first parent's breed goal and answers the child.
	static class_1296 breed(class_1429 parent, class_1429 partner) {
		class_1341 goal = new class_1341(parent);
		// canUse must find a partner in love nearby before breed is called.
		assertTrue(goal.canUse());
		goal.breed();
		// After breeding, neither parent may still be in love.
		assertFalse(parent.method_6479() || partner.method_6479());
		// Babies only, in a box from x - 1 to x + 1, y 63 to 66 and z -1 to 1 around the first
		// parent; an adult parent in the box is excluded by the filter.
		List<class_1296> children = level.method_8390(class_1296.class, new class_238(parent.method_23317() - 1, 63, -1, parent.method_23317() + 1, 66, 1), class_1296::method_6109);
		// Exactly one child, so a second birth or a missed one fails here.
		assertEquals(1, children.size());
		return children.get(0);
	}

	static <T extends class_1429> T animal(class_1299<T> type, String variant, double x) {
		T animal = animal(type, x);
		SpawnTest.setVariant(animal, "spawnbreed:" + variant);
		return animal;
	}

	@Test
	void sameTypeChildrenFollowBreedSelectors() {
		// spotted's selector: both parents plain.
		assertEquals("spawnbreed:spotted", SpawnTest.variant(breed(animal(class_1299.field_6085, "plain", 0), animal(class_1299.field_6085, "plain", 1))));
		// No selector passes: the vanilla child keeps a parent's variant.
		assertEquals("spawnbreed:spotted", SpawnTest.variant(breed(animal(class_1299.field_6085, "spotted", 100), animal(class_1299.field_6085, "spotted", 101))));
		// Two muddy pigs give a muddy piglet.
		assertEquals("spawnbreed:muddy", SpawnTest.variant(breed(animal(class_1299.field_6093, "muddy", 150), animal(class_1299.field_6093, "muddy", 151))));
		// A mooshroom calf takes a parent's library variant.
		assertEquals("spawnbreed:m1", SpawnTest.variant(breed(animal(class_1299.field_6143, "m1", 200), animal(class_1299.field_6143, "m1", 201))));
	}

	@Test
	void mixedPairBreedsTheSelectedMob() {
		// woolly (sheep): convertible_from cow, other_parent a pig; natural wool purple.
		class_1472 sheep = (class_1472) breed(animal(class_1299.field_6085, "plain", 300), animal(class_1299.field_6093, 301));
		// A cow with plain and a pig together give a sheep; the cast fails if another mob was
		// born.
		assertEquals("spawnbreed:woolly", SpawnTest.variant(sheep));
		// The sheep's wool color is the variant's natural purple.
		assertEquals(class_1767.PURPLE, sheep.method_6633());
	}

	@Test
	void breedLootConditions() {
		// A breed context at the origin, y 64, with a cow and a pig as parents.
		class_47 context = LootContextUtil.createBreedContext(level, new class_243(0, 64, 0), animal(class_1299.field_6085, 400), animal(class_1299.field_6093, 401));
		class_5341 coin = condition("{'condition':'variantlib:persisting','id':'spawnbreed:coin','term':{'condition':'minecraft:random_chance','chance':0.5}}");
		// The persisting condition keeps its first random result for this context, so twenty more
		// tests all match it although the inner chance is 0.5.
		boolean first = coin.test(context);
		assertTrue(IntStream.range(0, 20).allMatch(i -> coin.test(context) == first));
		String cow = "'predicate':{'type':'minecraft:cow'}}";
		// One cow parent meets either_parent, but the pig partner fails both_parents.
		assertTrue(condition("{'condition':'variantlib:breed_entity_properties','targets':'either_parent'," + cow).test(context));
		assertFalse(condition("{'condition':'variantlib:breed_entity_properties','targets':'both_parents'," + cow).test(context));
	}

	static class_5341 condition(String json) {
		// Parsed with ops over the level's registries, so the registry-backed ids in the JSON
		// resolve.
		return class_5341.field_51809.parse(class_6903.method_46632(JsonOps.INSTANCE, level.method_30349()), JsonParser.parseString(json)).getOrThrow();
	}
}
