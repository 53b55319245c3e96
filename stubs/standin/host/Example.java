// The start example: the stand-in host runs the library on a data pack and a resource pack, written for this project's build.
package standin.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import house.greenhouse.variantlib.api.VariantLibAPI;
import house.greenhouse.variantlib.api.client.variant.ClientVariant;
import house.greenhouse.variantlib.api.client.variant.ClientVariantType;
import house.greenhouse.variantlib.api.client.variant.VariantLibClientVariantTypes;
import house.greenhouse.variantlib.impl.VariantLibRegistryImpl;
import house.greenhouse.variantlib.impl.client.VariantLibClientRegistryImpl;
import house.greenhouse.variantlib.impl.client.duck.Duck_VariantHolderRenderState;
import house.greenhouse.variantlib.impl.data.LightningConversionSounds;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.class_10042;
import net.minecraft.class_10586;
import net.minecraft.class_10731;
import net.minecraft.class_10756;
import net.minecraft.class_2378;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_5455;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Usage: Example [data pack folder] [resource pack folder], by default example/datapack and example/resourcepack.
 */
public final class Example {
	public static void main(String[] args) {
		Path dataPack = Path.of(args.length > 0 ? args[0] : "example/datapack");
		Path resourcePack = Path.of(args.length > 1 ? args[1] : "example/resourcepack");
		StandInServer server = StandInServer.start(dataPack);
		StandInClient client = StandInClient.join(server);
		client.loadResources(resourcePack);
		class_5455 access = server.server().method_30611();

		System.out.println("== Variant registries");
		VariantLibRegistryImpl.VARIANT_LIB_VARIANT_REGISTRIES.forEach(key -> System.out.println(key.method_29177() + (VariantLibAPI.isEnabled(key) ? " enabled" : " disabled")));
		System.out.println("== Variants (model, asset id, spawn/breed/conversion selectors)");
		class_6903<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, access);
		print(access, ops, class_7924.field_56510, class_10731.field_56425);
		print(access, ops, class_7924.field_55883, class_10586.field_55680);
		print(access, ops, class_7924.field_56596, class_10756.field_56538);
		DynamicRegistries.getDynamicRegistries().forEach(entry -> print(access, ops, entry.key(), entry.codec()));
		System.out.println("== Variant extensions in the data packs");
		new class_3300(class_3264.field_14190, StandInServer.packs(dataPack)).method_41265("variantlib/variant_extensions", id -> true).forEach((id, stack) -> System.out.println(id + " from " + stack.stream().map(r -> r.method_14480()).toList()));
		System.out.println("== Client variants (variant -> client variant asset id)");
		for (ClientVariantType<?, ?, ?> type : List.of(VariantLibClientVariantTypes.COW, VariantLibClientVariantTypes.PIG, VariantLibClientVariantTypes.CHICKEN, VariantLibClientVariantTypes.SHEEP, VariantLibClientVariantTypes.RABBIT, VariantLibClientVariantTypes.MOOSHROOM)) {
			access.method_30530(type.registry()).method_42017().forEach(holder -> {
				class_10042 state = new class_10042();
				((Duck_VariantHolderRenderState) state).variantlib$setVariant(holder);
				ClientVariant<?> found = VariantLibClientRegistryImpl.getClientVariant(type, state);
				if (found != null) System.out.println(holder.method_40237().method_29177() + " -> " + found.modelAndTexture().getAsset().map(asset -> asset.comp_3626().toString()).orElse("(model only)"));
			});
		}
		System.out.println("== Lightning conversion sounds");
		for (String mob : List.of("cow", "pig", "chicken", "sheep", "rabbit", "mooshroom")) {
			class_7923.field_41177.method_42017().filter(type -> type.method_40237().method_29177().method_12832().equals(mob)).forEach(type -> System.out.println(mob + " -> " + LightningConversionSounds.getSoundEvent(type).method_40230().orElseThrow().method_29177()));
		}
		server.stop();
	}

	@SuppressWarnings("unchecked")
	private static <T> void print(class_5455 access, class_6903<JsonElement> ops, net.minecraft.class_5321<? extends class_2378<T>> key, Codec<?> codec) {
		System.out.println(key.method_29177() + ":");
		access.method_30530(key).method_29722().forEach(entry -> {
			JsonObject json = ((Codec<T>) codec).encodeStart(ops, entry.getValue()).getOrThrow().getAsJsonObject();
			System.out.println("  " + entry.getKey().method_29177() + " model=" + (json.has("model") ? json.get("model") : "default") + " asset_id=" + json.get("asset_id") + " selectors=" + size(json, "spawn_conditions") + "/" + size(json, "breed_conditions") + "/" + size(json, "conversions"));
		});
	}

	private static int size(JsonObject json, String field) {
		return json.has(field) ? json.getAsJsonArray(field).size() : 0;
	}
}
