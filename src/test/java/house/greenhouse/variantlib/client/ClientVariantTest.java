/*
 * Renders mobs that carry variants from a test data pack, then checks which textures, model layers
 * and blocks get drawn once the client has loaded the matching resource pack. One server and one
 * joined client are started for the whole class. Helpers make each mob fresh, name it, and give it
 * a variant looked up in the server level's registries. Another helper renders the mob into a
 * buffer source that records every draw, and the test reduces those draws to texture ids or to
 * model and block names. A static flag feeds a listener on the client-variant event, so one test
 * can refuse client variants.
 */
package house.greenhouse.variantlib.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.VariantLibClientAPI;
import house.greenhouse.variantlib.api.client.event.VariantLibClientVariantEvents;
import house.greenhouse.variantlib.api.client.variant.cow.CowClientVariant;
import house.greenhouse.variantlib.api.data.OptionalModelAndTexture;
import house.greenhouse.variantlib.api.registry.VariantLibRegistries;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.api.variant.entity.cow.model.ColdCowVariantModel;
import house.greenhouse.variantlib.api.variant.entity.cow.model.CowVariantModel;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_10042;
import net.minecraft.class_10063;
import net.minecraft.class_10726;
import net.minecraft.class_10730;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1438;
import net.minecraft.class_1472;
import net.minecraft.class_1921;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_583;
import net.minecraft.class_884;
import net.minecraft.class_922;
import net.minecraft.class_926;
import net.minecraft.class_941;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.StandInClient;
import standin.host.StandInServer;

/**
 * Client variants from a resource pack, drawn by the renderers over mobs of a data pack's variants.
 */
class ClientVariantTest {
	/**
	 * Shared renderer context; every test builds its renderers from it.
	 */
	private static final class_5617.class_5618 CONTEXT = new class_5617.class_5618(new class_5599());
	/**
	 * Read by the listener registered in start(): while true, every client variant is refused. The
	 * listener stays registered for the whole class, so any test that sets this must clear it in a
	 * finally block.
	 */
	private static boolean veto;
	private static StandInServer server;
	/**
	 * The server's level: mobs are created here, and variant lookups use its registry access.
	 */
	private static class_3218 level;

	@BeforeAll
	static void start() throws Exception {
		Path pack = Path.of(ClientVariantTest.class.getResource("/client/pack").toURI());
		server = StandInServer.start(pack);
		// The same folder serves as the server's data pack and as the client's resource pack.
		StandInClient.join(server).loadResources(pack);
		level = server.level();
		// Registered once for the class; the lambda reads veto on each call, so flipping the flag
		// takes effect at once.
		VariantLibClientVariantEvents.ALLOW_CLIENT_VARIANTS.register((holder, type, clientVariant, state) -> !veto);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@Test
	void sheepDrawsClientVariantElseItsVariant() {
		// body, undercoat, wool; the file without asset_id (priority 9, no condition) is skipped
		assertEquals(List.of("test:textures/sheep/client.png", "test:textures/sheep/client_undercoat.png", "test:textures/sheep/client_wool.png"), textures(new class_941(CONTEXT), sheep("fluffy", null)));
		// Naming the sheep Dolly picks another client variant; only the first draw, the body, is
		// checked.
		assertEquals("test:textures/sheep/dolly.png", textures(new class_941(CONTEXT), sheep("fluffy", "Dolly")).getFirst());
		// A plain sheep named Dolly still draws plain's own textures, so the Dolly client variant
		// does not reach this variant.
		assertEquals(List.of("test:textures/sheep/plain.png", "test:textures/sheep/plain_undercoat.png", "test:textures/sheep/plain_wool.png"), textures(new class_941(CONTEXT), sheep("plain", "Dolly")));
	}

	@Test
	void invisibleSheepWoolOutlineTakesVariantTexture() {
		class_1308 sheep = sheep("plain", null);
		// The sheep is made invisible; the last draw must use the render type built from plain's
		// wool texture.
		sheep.method_5648(true);
		assertEquals(class_1921.method_23287(class_2960.method_60655("test", "textures/sheep/plain_wool.png")), render(new class_941(CONTEXT), sheep).getLast().type());
	}

	@Test
	void cowKeepsVanillaTextureUnlessClientVariantAllowed() {
		class_884 renderer = new class_884(CONTEXT);
		String vanilla = "minecraft:textures/entity/cow/temperate_cow.png";
		// An unnamed cow has no client variant, so it keeps the vanilla temperate texture.
		assertEquals(List.of(vanilla), textures(renderer, named(new class_10730(class_1299.field_6085, level), null)));
		class_1308 bessie = named(new class_10730(class_1299.field_6085, level), "Bessie");
		assertEquals(List.of("test:textures/cow/bessie.png"), textures(renderer, bessie));
		// With the veto on, Bessie falls back to the vanilla texture. The finally block restores
		// the flag even if the assertion fails.
		veto = true;
		try {
			assertEquals(List.of(vanilla), textures(renderer, bessie));
		} finally {
			veto = false;
		}
	}

	@Test
	void mooshroomDrawsColdCowModelAndVariantBlock() {
		class_926 renderer = new class_926(CONTEXT);
		class_1438 calf = mooshroom("frosty");
		// The adult frosty mooshroom draws the cold cow layer plus the variant's brown mushroom
		// block. The one given method_7217(true) draws only the baby layer and no block.
		calf.method_7217(true);
		assertEquals(List.of("cold_cow", "brown_mushroom"), drawn(renderer, mooshroom("frosty")));
		assertEquals(List.of("cold_cow_baby"), drawn(renderer, calf));
		// The renderer's own model is back for a variant without a model creator.
		assertEquals(List.of("mooshroom", "red_mushroom"), drawn(renderer, mooshroom("plain")));
	}

	@Test
	void clientApiForOtherMods() {
		class_10726 texture = new class_10726(class_2960.method_60655("test", "cow/built"));
		CowClientVariant built = CowClientVariant.extension().withModel(new ColdCowVariantModel()).withTexture(texture).build();
		// The built variant holds exactly the model and texture passed to the builder.
		assertEquals(new OptionalModelAndTexture<CowVariantModel>(new ColdCowVariantModel(), texture), built.modelAndTexture());
		// A fresh render state that never passed through a renderer carries no variant, so the
		// lookup gives null.
		assertNull(VariantLibClientAPI.getVariantFromRenderState(VariantLibRegistries.SHEEP_VARIANT, new class_10063()));
	}

	private static class_1308 sheep(String variant, String name) {
		return withVariant(named(new class_1472(class_1299.field_6115, level), name), VariantLibRegistries.SHEEP_VARIANT, variant);
	}

	private static class_1438 mooshroom(String variant) {
		return withVariant(new class_1438(class_1299.field_6143, level), VariantLibRegistries.MOOSHROOM_VARIANT, variant);
	}

	/**
	 * A null name leaves the mob unnamed; either way the same mob is returned so calls can nest.
	 */
	private static <M extends class_1308> M named(M mob, String name) {
		if (name != null) mob.method_5665(class_2561.method_43470(name));
		return mob;
	}

	/**
	 * Resolves the id in the test namespace against the server level's registry; orElseThrow fails
	 * the test at once if the data pack lacks that variant. The raw cast is there because the
	 * holder's type is not tied to V.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <M extends class_1308, V> M withVariant(M mob, class_5321<class_2378<V>> registry, String variant) {
		((VariantHolder) VariantLibAPI.getVariantRaw(mob)).setVariant(level.method_30349().method_30530(registry).method_46746(class_5321.method_29179(registry, class_2960.method_60655("test", variant))).orElseThrow());
		return mob;
	}

	private static List<class_4597.class_4598.Draw> render(class_922 renderer, class_1297 entity) {
		class_4597.class_4598 buffers = new class_4597.class_4598();
		// Builds a render state at partial tick 0 and renders it with a fixed packed light into
		// the recording buffer source. The draws come back in order, and getFirst and getLast in
		// the tests rely on that order.
		renderer.render((class_10042) renderer.createRenderState((class_1309) entity, 0), new class_4587(), buffers, 0xF000F0);
		return buffers.draws;
	}

	private static List<String> textures(class_922 renderer, class_1297 entity) {
		return render(renderer, entity).stream().map(draw -> draw.type().texture().toString()).toList();
	}

	// The model layer or block each draw shows.
	private static List<String> drawn(class_922 renderer, class_1297 entity) {
		// A draw shows either a model, named by its root's layer, or a block state, named by its
		// block's registry id; only the id's path is kept, matching names such as brown_mushroom.
		return render(renderer, entity).stream().map(draw -> (draw.drawn() instanceof class_583<?> model ? model.root.layer().model() : class_7923.field_41175.method_10221(((class_2680) draw.drawn()).method_26204())).method_12832()).toList();
	}
}
