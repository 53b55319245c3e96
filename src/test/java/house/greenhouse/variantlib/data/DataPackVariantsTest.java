/*
 * Starts servers over test data packs and checks how variants, the enabled-variants file, variant
 * extensions and custom fields load, and how they reach a joining client. Before any test, the
 * entrypoints run. A custom cow model type is then registered, along with two custom field types
 * for both the library's sheep variants and the vanilla cow variant class, and a sheep extension
 * path alias. Each test starts and stops its own server and reads entries by key from the server's
 * or the client's registry access.
 */
package house.greenhouse.variantlib.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.data.field.CustomFieldType;
import house.greenhouse.variantlib.api.registry.VariantLibBuiltInRegistries;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.cow.model.ColdCowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.sheep.SheepVariant;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.duck.Duck_MinecraftVariantExtraData;

import java.nio.file.Path;

import net.minecraft.class_10731;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.StandInClient;
import standin.host.StandInServer;
import standin.loader.StandInLoader;

/**
 * Variants, enabled_variants.json, variant extensions and custom fields loaded from data packs.
 */
class DataPackVariantsTest {
	// Merges as old * 10 + new, so the order of the files shows in the value.
	static final CustomFieldType<Integer> WEIGHT = CustomFieldType.builder(class_2960.method_60655("test", "weight"), Codec.INT).defaultValue(() -> 5).mergeable((old, loaded) -> old * 10 + loaded).build();
	// Synced to clients, unlike WEIGHT.
	static final CustomFieldType<String> COLOUR = CustomFieldType.builder(class_2960.method_60655("test", "colour"), Codec.STRING).networkSerializable(Codec.STRING).build();

	// A cow model type with a field, which only the full object form carries.
	static class SpotsCowModel extends CowVariantModel {
		/**
		 * Encodes as an object with one integer field, spots; decoding builds the model from that
		 * number.
		 */
		static final MapCodec<SpotsCowModel> CODEC = Codec.INT.fieldOf("spots").xmap(SpotsCowModel::new, model -> model.spots);
		final int spots;

		SpotsCowModel(int spots) {
			this.spots = spots;
		}

		@Override
		public MapCodec<? extends CowVariantModel> getCodec() {
			return CODEC;
		}
	}

	/**
	 * Runs once before all tests. The entrypoints come first so the library's registries exist;
	 * the model type, fields and alias must be in place before any server loads the packs that use
	 * them.
	 */
	@BeforeAll
	static void registerFields() {
		StandInLoader.runEntrypoints();
		class_2378.method_10230(VariantLibBuiltInRegistries.COW_MODEL_TYPE, class_2960.method_60655("test", "spots"), SpotsCowModel.CODEC);
		// Each field is added for both the sheep variant class and the vanilla cow variant class,
		// so pack files of either kind can set it.
		VariantLibRegistryImpl.INSTANCE.addCustomField(SheepVariant.class, WEIGHT);
		VariantLibRegistryImpl.INSTANCE.addCustomField(class_10731.class, WEIGHT);
		VariantLibRegistryImpl.INSTANCE.addCustomField(SheepVariant.class, COLOUR);
		VariantLibRegistryImpl.INSTANCE.addCustomField(class_10731.class, COLOUR);
		// Sheep extension files are also read from the testalias path; the ordering test depends
		// on that third source.
		VariantLibRegistryImpl.INSTANCE.addVariantExtensionPathAlias(VariantLibRegistries.SHEEP_VARIANT, "testalias");
	}

	static Path pack(String name) throws Exception {
		return Path.of(DataPackVariantsTest.class.getResource("/datapack/" + name).toURI());
	}

	static SheepVariant sheep(StandInServer server, String path) {
		return server.server().method_30611().method_30530(VariantLibRegistries.SHEEP_VARIANT).method_29107(class_5321.method_29179(VariantLibRegistries.SHEEP_VARIANT, class_2960.method_60655("test", path)));
	}

	@Test
	void enabledVariantsJsonEnablesTheListedRegistries() throws Exception {
		StandInServer server = StandInServer.start(pack("variants"), pack("enabled"));
		// With the enabled pack, the three sheep variants in the pack are registered.
		assertEquals(3, server.server().method_30611().method_30530(VariantLibRegistries.SHEEP_VARIANT).method_10235().size());
		assertTrue(VariantLibAPI.isEnabled(VariantLibRegistries.SHEEP_VARIANT));
		assertFalse(VariantLibAPI.isEnabled(VariantLibRegistries.RABBIT_VARIANT));
		server.stop();

		// A later start without the enabled pack turns sheep off again, so the enabled state is
		// set anew on each server start.
		StandInServer.start(pack("variants")).stop();
		assertFalse(VariantLibAPI.isEnabled(VariantLibRegistries.SHEEP_VARIANT));
	}

	@Test
	void extensionsAndCustomFieldsApplyInOrder() throws Exception {
		StandInServer server = StandInServer.start(pack("variants"));
		// variant 1, then the variantlib extension 2, then the alias one 3
		SheepVariant fluffy = sheep(server, "fluffy");
		// WEIGHT merges as old * 10 + new: the variant sets 1, the library's extension gives 1 *
		// 10 + 2 = 12, and the alias extension gives 12 * 10 + 3 = 123. Any other order yields
		// another number.
		assertEquals(123, fluffy.getCustomField(WEIGHT));
		// Neither extension names the variant's colour, which it keeps.
		assertEquals("white", fluffy.getCustomField(COLOUR));
		assertEquals(2, fluffy.spawnSelectors().getFirst().comp_3576());
		// The broken variantlib extension is logged and skipped; the alias one still applies.
		SheepVariant bald = sheep(server, "bald");
		assertEquals(4, bald.spawnSelectors().getFirst().comp_3576());

		Object spotted = server.server().method_30611().method_30530(class_7924.field_56510).method_29107(class_5321.method_29179(class_7924.field_56510, class_2960.method_60655("test", "spotted")));
		Duck_MinecraftVariantExtraData<?> cow = (Duck_MinecraftVariantExtraData<?>) spotted;
		assertEquals(1, cow.variantlib$breedSelectors().selectors().getFirst().priority());
		// 52 fits the merge rule as 5 * 10 + 2, where 5 is WEIGHT's default.
		assertEquals(52, cow.variantlib$getCustomField(WEIGHT));
		server.stop();
	}

	@Test
	void joiningClientDecodesSyncedEntriesThroughTheirNetworkCodecs() throws Exception {
		StandInServer server = StandInServer.start(pack("variants"));
		class_5455 client = StandInClient.join(server).registryAccess();
		// The library's own registry: network fields arrive; the others keep their default.
		SheepVariant fluffy = client.method_30530(VariantLibRegistries.SHEEP_VARIANT).method_29107(class_5321.method_29179(VariantLibRegistries.SHEEP_VARIANT, class_2960.method_60655("test", "fluffy")));
		// The client holds its own decoded object, not the server's instance.
		assertNotSame(sheep(server, "fluffy"), fluffy);
		assertEquals(class_2960.method_60655("test", "entity/sheep/fluffy"), fluffy.modelAndTexture().comp_3573().comp_3626());
		assertEquals("white", fluffy.getCustomField(COLOUR));
		// WEIGHT has no network codec, so the client sees its default of 5, not the server's 123.
		assertEquals(5, fluffy.getCustomField(WEIGHT));
		// A vanilla registry, through the library's wrapped network codec.
		Duck_MinecraftVariantExtraData<?> spotted = (Duck_MinecraftVariantExtraData<?>) client.method_30530(class_7924.field_56510).method_29107(class_5321.method_29179(class_7924.field_56510, class_2960.method_60655("test", "spotted")));
		// Through the wrapped network codec, the vanilla cow variant arrives with the library's
		// cold cow model object.
		assertInstanceOf(ColdCowVariantModel.class, spotted.variantlib$getNonEnumModel().comp_3572());
		assertEquals("brown", spotted.variantlib$getCustomField(COLOUR));
		assertEquals(5, spotted.variantlib$getCustomField(WEIGHT));
		Duck_MinecraftVariantExtraData<?> dotted = (Duck_MinecraftVariantExtraData<?>) client.method_30530(class_7924.field_56510).method_29107(class_5321.method_29179(class_7924.field_56510, class_2960.method_60655("test", "dotted")));
		// The custom model type also round-trips, keeping its spots value of 3.
		assertEquals(3, ((SpotsCowModel) dotted.variantlib$getNonEnumModel().comp_3572()).spots);
		server.stop();
	}
}
