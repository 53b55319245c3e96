/*
 * Checks that a mod can reach library registries and paths under its own namespace, here mymod.
 * The nested Mod entrypoint registers every alias the tests depend on. The first test starts a
 * server over the alias pack and reads an entry, its conversion type and a tag from aliased
 * locations. The second shows which namespaces and registries are refused. The third sets the
 * alias on a datagen output, checks where files land, and reads extension files written there back
 * through VariantExtensionLoader.
 */
package house.greenhouse.variantlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.JsonOps;

import house.greenhouse.variantlib.api.VariantLibInitializer;
import house.greenhouse.variantlib.api.VariantLibRegistry;
import house.greenhouse.variantlib.api.client.VariantLibClientInitializer;
import house.greenhouse.variantlib.api.client.VariantLibClientRegistry;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.api.datagen.AliasablePackOutputExtension;
import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibConversionTypes;
import house.greenhouse.variantlib.api.registry.VariantLibGlobalVariantTypes;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariantExtension;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.variant.VariantExtensionLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2403;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6903;
import net.minecraft.class_7784;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.StandInServer;
import standin.loader.StandInLoader;

/**
 * Registry aliases and datagen output aliasing, under the namespace "mymod" that only this test's mod uses.
 */
public class AliasTest {
	// A variant registry outside the minecraft and variantlib namespaces, for the four-segment extension kind.
	static final class_5321<class_2378<SheepVariant>> OTHER_REGISTRY = class_5321.method_29180(class_2960.method_60655("mymod", "other_variant"));
	/**
	 * Entry id shared by the alias pack and the datagen paths; its namespace is the pack's own,
	 * kept apart from the alias namespace.
	 */
	static final class_2960 SPOTTED = class_2960.method_60655("aliastest", "spotted");

	/**
	 * Entrypoint for both sides; the two tests that only run the entrypoints get their aliases
	 * from these calls, and the first test reads pack data laid out under them.
	 */
	public static class Mod implements VariantLibInitializer, VariantLibClientInitializer {
		@Override
		public void init(VariantLibRegistry registry) {
			// Lets conversion type ids be written under mymod, which is how spotted's conversion
			// can be typed mymod:lightning and still resolve to LIGHTNING.
			registry.addRegistryAlias(VariantLibRegistries.CONVERSION_TYPE, "mymod");
			// Moves sheep variant entries and their tags to the mymod directories of a data pack,
			// as the pack read by the first test uses.
			registry.addRegistryAlias(VariantLibRegistries.SHEEP_VARIANT, "mymod");
			registry.addVariantExtensionPathAlias(VariantLibRegistries.SHEEP_VARIANT, "mymod");
			// The registry outside the library's namespace gets the same extension path alias,
			// covering the four-segment layout.
			registry.addVariantExtensionPathAlias(OTHER_REGISTRY, "mymod");
			// Without a codec registered for OTHER_REGISTRY, its extension file written in the
			// last test would have no way to be parsed.
			registry.registerVariantExtensionCodec(OTHER_REGISTRY, SheepVariantExtension.CODEC);
		}

		@Override
		public void init(VariantLibClientRegistry registry) {
			// Client counterpart: aliases the path of sheep client variants under mymod.
			registry.addClientVariantPathAlias(VariantLibClientVariantTypes.SHEEP, "mymod");
		}
	}

	@Test
	void aliasedIdsEntryDirectoriesAndTagsLoad() throws Exception {
		StandInServer server = StandInServer.start(Path.of(AliasTest.class.getResource("/alias/pack").toURI()));
		// Stopping in finally keeps a failed assertion from leaving the server running.
		try {
			class_2378<SheepVariant> sheep = server.server().method_30611().method_30530(VariantLibRegistries.SHEEP_VARIANT);
			// orElseThrow fails the test when spotted did not load from the aliased directory.
			class_6880<SheepVariant> spotted = sheep.method_46746(class_5321.method_29179(VariantLibRegistries.SHEEP_VARIANT, SPOTTED)).orElseThrow();
			// Read from data/aliastest/mymod/sheep_variant/, its conversion typed "mymod:lightning"
			assertSame(VariantLibConversionTypes.LIGHTNING, spotted.comp_349().conversions().selectors().getFirst().getType());
			// Tag from tags/mymod/sheep_variant/
			assertTrue(sheep.method_46733(class_6862.method_40092(VariantLibRegistries.SHEEP_VARIANT, class_2960.method_60655("aliastest", "spotted_ones"))).orElseThrow().method_40241(spotted));
			// Although an alias on the global variant type registry itself is refused below, the
			// id mymod:sheep still parses to the SHEEP type.
			assertSame(VariantLibGlobalVariantTypes.SHEEP, VariantLibBuiltInRegistries.GLOBAL_VARIANT_TYPE.method_39673().parse(JsonOps.INSTANCE, new JsonPrimitive("mymod:sheep")).getOrThrow());
		} finally {
			server.stop();
		}
	}

	@Test
	void reservedNamespacesAndOtherRegistriesAreRefused() {
		// Only the entrypoints run here; no server is started for these checks.
		StandInLoader.runEntrypoints();
		VariantLibRegistry registry = VariantLibRegistryImpl.INSTANCE;
		// Each refusal is an IllegalArgumentException, and the exact message is asserted, naming
		// either the reserved namespace or the refused registry.
		assertEquals("Namespace for VariantLibRegistry#addRegistryAlias cannot be 'minecraft'.",
			assertThrows(IllegalArgumentException.class, () -> registry.addRegistryAlias(VariantLibRegistries.SHEEP_VARIANT, "minecraft")).getMessage());
		// A vanilla registry cannot take a library alias.
		assertEquals("Attempted to add a Variant Lib registry alias to registry 'minecraft:entity_type', which is not supported.",
			assertThrows(IllegalArgumentException.class, () -> registry.addRegistryAlias(class_7924.field_41266, "othermod")).getMessage());
		// Being a library registry is not enough either: the global variant type registry is
		// refused.
		assertEquals("Attempted to add a Variant Lib registry alias to registry 'variantlib:global_variant_type', which is not supported.",
			assertThrows(IllegalArgumentException.class, () -> registry.addRegistryAlias(VariantLibRegistries.GLOBAL_VARIANT_TYPE, "othermod")).getMessage());
	}

	@Test
	void aliasedPackOutputWritesWhereTheLibraryReads(@TempDir Path dir) throws Exception {
		StandInLoader.runEntrypoints();
		class_7784 output = new class_7784(dir);
		((AliasablePackOutputExtension) (Object) new class_2403.class_7856(output)).variantlib$setAlias("mymod");
		// Worked case: directory variantlib/sheep_variant with alias mymod becomes
		// data/aliastest/mymod/sheep_variant/spotted.json.
		assertEquals(dir.resolve("data/aliastest/mymod/sheep_variant/spotted.json"), output.method_45973(class_7784.class_7490.field_39367, "variantlib/sheep_variant").json(SPOTTED));
		// Rabbit variants got no alias from Mod, so their path keeps the variantlib segment.
		assertEquals(dir.resolve("data/aliastest/variantlib/rabbit_variant/spotted.json"), output.method_45973(class_7784.class_7490.field_39367, "variantlib/rabbit_variant").json(SPOTTED));
		// The asset kind of output is aliased the same way as the data kind.
		assertEquals(dir.resolve("assets/aliastest/mymod/sheep_variant/spotted.json"), output.method_45973(class_7784.class_7490.field_39368, "variantlib/sheep_variant").json(SPOTTED));

		// Extensions written through the aliased output, three-segment kind (variantlib registry) and four-segment kind (other namespace)
		class_3300 resources = new class_3300(class_3264.field_14190, List.of(dir));
		class_6903<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, new class_5455(List.of()));
		// A sheep variant with no conversions, so one selector after modify can only come from the
		// extension file.
		SheepVariant original = SheepVariant.DIRECT_CODEC.parse(ops, JsonParser.parseString("{\"asset_id\": \"a:b\", \"undercoat_asset_id\": \"a:b\", \"wool_asset_id\": \"a:b\", \"spawn_conditions\": []}")).getOrThrow();
		for (class_5321<class_2378<SheepVariant>> registry : List.of(VariantLibRegistries.SHEEP_VARIANT, OTHER_REGISTRY)) {
			class_2960 registryId = registry.method_29177();
			// For SHEEP_VARIANT the namespace is variantlib and the path is
			// variantlib/variant_extensions/sheep_variant; for OTHER_REGISTRY it is
			// variantlib/variant_extensions/mymod/other_variant. Both go through the aliased
			// output.
			Path file = output.method_45973(class_7784.class_7490.field_39367, "variantlib/variant_extensions/" + (registryId.method_12836().equals("variantlib") ? "" : registryId.method_12836() + "/") + registryId.method_12832()).json(SPOTTED);
			Files.createDirectories(file.getParent());
			// One lightning conversion with priority 1, giving the single selector expected below.
			Files.writeString(file, "{\"conversions\": [{\"type\": \"variantlib:lightning\", \"priority\": 1}]}");
			// The registry id is the assertion message, so a failure tells which of the two kinds
			// broke.
			assertEquals(1, VariantExtensionLoader.modify(resources, ops, class_5321.method_29179(registry, SPOTTED), original).conversions().selectors().size(), registryId.toString());
		}
	}
}
