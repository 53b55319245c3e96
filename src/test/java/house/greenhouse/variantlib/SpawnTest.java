package house.greenhouse.variantlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.impl.registry.VariantLibAttachments;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1472;
import net.minecraft.class_1767;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

import standin.host.StandInServer;

/**
 * Mobs spawned by the host get the variant their spawn conditions pick.
 */
class SpawnTest {
	static Path pack(String name) throws Exception {
		return Path.of(SpawnTest.class.getResource("/spawnbreed/" + name).toURI());
	}

	static String variant(class_1308 mob) {
		return VariantLibAPI.getVariantRaw(mob).getVariant().method_40230().orElseThrow().method_29177().toString();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	static void setVariant(class_1308 mob, String id) {
		VariantHolder holder = VariantLibAPI.getVariantRaw(mob);
		holder.setVariant(mob.method_56673().method_66874(class_5321.method_29179(holder.getRegistry(), class_2960.method_60654(id))));
	}

	static <T extends class_1308> List<T> spawn(StandInServer server, class_1299<T> type, int count) {
		return type.spawn(server.level(), new class_2338(0, 64, 0), class_3730.NATURAL, count);
	}

	@Test
	void spawnConditionsPickVariantsSharedByTheGroup() throws Exception {
		StandInServer server = StandInServer.start(pack("variants"), pack("enabled"));
		// a: random_chance 1.0 at 5; b: inverted at 9; c: no condition at 0. a's natural wool is lime.
		class_1472 sheep = spawn(server, class_1299.field_6115, 1).get(0);
		assertEquals("spawnbreed:a", variant(sheep));
		assertEquals(class_1767.LIME, sheep.method_6633());
		// all_of and any_of pass.
		assertEquals("spawnbreed:spotted", variant(spawn(server, class_1299.field_6140, 1).get(0)));
		// m1 (chance 0.5) and m2 share priority 3: one pick for the whole group.
		Set<String> group = spawn(server, class_1299.field_6143, 20).stream().map(SpawnTest::variant).collect(Collectors.toSet());
		assertEquals(1, group.size());
		assertTrue(Set.of("spawnbreed:m1", "spawnbreed:m2").containsAll(group));
		server.stop();
	}

	@Test
	void vanillaMobsPickFromTheirSpawnSelectors() throws Exception {
		StandInServer server = StandInServer.start(pack("variants"));
		// The extension's inverted selector picks spotted over the default plain; all_of picks cold.
		assertEquals("spawnbreed:spotted", variant(spawn(server, class_1299.field_6085, 1).get(0)));
		assertEquals("spawnbreed:cold", variant(spawn(server, class_1299.field_6132, 1).get(0)));
		// muddy's any_of fails: the pig keeps its default.
		assertEquals("minecraft:temperate", variant(spawn(server, class_1299.field_6093, 1).get(0)));
		server.stop();
	}

	@Test
	void shippedRabbitVariantsLeaveTheVanillaType() throws Exception {
		StandInServer server = StandInServer.start(pack("enabled"));
		// No data-pack rabbit variant: each natural rabbit keeps the variant its vanilla type (brown) maps to.
		Set<String> picked = IntStream.range(0, 12).mapToObj(i -> variant(spawn(server, class_1299.field_6140, 1).get(0))).collect(Collectors.toSet());
		assertEquals(Set.of("minecraft:brown"), picked);
		server.stop();
	}

	@Test
	void disabledRegistriesKeepVanillaVariants() throws Exception {
		StandInServer server = StandInServer.start(pack("variants"));
		class_1472 sheep = spawn(server, class_1299.field_6115, 1).get(0);
		assertEquals(class_1767.WHITE, sheep.method_6633());
		assertNull(VariantLibAttachments.SHEEP_VARIANT.get(sheep));
		server.stop();
	}
}
