/*
 * On each resource reload, rebuilds a static map from entity-type tags or keys to sound holders,
 * read from every variantlib/lightning_conversion_sounds.json the manager finds. getSoundEvent
 * reads that same map, so lookups reflect the last reload. Files apply in the order the manager
 * lists them, and each file can wipe or override what earlier ones added.
 */
package house.greenhouse.variantlib.impl.data;

import com.google.common.base.Predicates;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.registry.VariantLibSoundEvents;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.client.VariantLibClient;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3414;
import net.minecraft.class_4013;
import net.minecraft.class_5321;
import net.minecraft.class_5699;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class LightningConversionSounds implements class_4013, IdentifiableResourceReloadListener {
	private static final class_2960 ID = VariantLib.asResource("lightning_conversion_sounds");
	private static final Map<Either<class_6862<class_1299<?>>, class_5321<class_1299<?>>>, class_6880<class_3414>> REGISTRY = new HashMap<>();
	/**
	 * A location whose comp_814 flag is set becomes a tag key in registry field_41266, and any
	 * other becomes a resource key there. Encoding sets the flag back to true for tags and false
	 * for keys, so the kind survives a round trip.
	 */
	public static final Codec<Either<class_6862<class_1299<?>>, class_5321<class_1299<?>>>> KEY_CODEC = class_5699.field_39274.xmap(
			location -> {
				if (location.comp_814()) {
					return Either.left(class_6862.method_40092(class_7924.field_41266, location.comp_813()));
				}
				return Either.right(class_5321.method_29179(class_7924.field_41266, location.comp_813()));
			}, either -> either.map(tagKey -> new class_5699.class_7476(tagKey.comp_327(), true),
					resKey -> new class_5699.class_7476(resKey.method_29177(), false))
	);

	/**
	 * A tag entry matches if the tag exists in field_41177 and contains the holder, and a key
	 * entry matches if its reference matches the holder. An absent tag or key counts as no match.
	 * The first hit in map iteration order wins, and no hit gives GENERIC_CONVERT.
	 */
	public static class_6880<class_3414> getSoundEvent(class_6880<class_1299<?>> entityType) {
		return REGISTRY.entrySet().stream()
				.filter(entry -> entry.getKey().map(
						tagKey -> class_7923.field_41177.method_46733(tagKey).map(holders -> holders.method_40241(entityType)),
						resourceKey -> class_7923.field_41177.method_46746(resourceKey).map(ref -> ref.method_55838(entityType))
				).orElse(false))
				.map(Map.Entry::getValue)
				.findFirst()
				.orElse(VariantLibSoundEvents.GENERIC_CONVERT);
	}

	@Override
	public void method_14491(class_3300 manager) {
		// Clearing first stops entries from an earlier reload from surviving into this one.
		REGISTRY.clear();
		for (Map.Entry<class_2960, List<class_3298>> entry : manager.method_41265("variantlib/lightning_conversion_sounds.json", Predicates.alwaysTrue()).entrySet()) {
			for (class_3298 resource : entry.getValue()) {
				try(BufferedReader reader = resource.method_43039()) {
					JsonElement json = JsonParser.parseReader(reader);
					DataResult<Data> dataResult = Data.CODEC.parse(JsonOps.INSTANCE, json);
					// A result with neither a value nor a partial one becomes an exception, so the
					// catch below logs it and skips the file. A partial result is logged and then
					// used.
					if (!dataResult.hasResultOrPartial()) {
						throw new JsonParseException(dataResult.error().orElseThrow().message());
					}
					Data data = dataResult.promotePartial(error -> {
						VariantLibClient.LOG.error(
								"Failed to load parts of lightning conversion sound file from pack '{}'. {}",
								resource.method_14480(), error
						);
					}).getOrThrow();
					// A file-level replace wipes everything read so far, from earlier files and
					// packs too. Example: pack A maps cow to s1, then pack B sets replace and maps
					// pig to s2; only pig to s2 remains.
					if (data.replace) {
						REGISTRY.clear();
					}
					for (Map.Entry<Either<class_6862<class_1299<?>>, class_5321<class_1299<?>>>, Value> valueEntry : data.values.entrySet()) {
						// Because put overwrites anyway, an entry's replace matters only when the
						// entry has no value; then the key is simply removed.
						if (valueEntry.getValue().replace) {
							REGISTRY.remove(valueEntry.getKey());
						}
						valueEntry.getValue().value().ifPresent(event -> {
							REGISTRY.put(valueEntry.getKey(), event);
						});
					}
				} catch (Exception ex) {
					// A failing file is logged and skipped, and any entries already applied stay
					// in place.
					VariantLibClient.LOG.error("Failed to load lightning conversion sound file '{}' from pack '{}'.", entry.getKey(), resource.method_14480(), ex);
				}
			}
		}
	}

	@Override
	public class_2960 getFabricId() {
		return ID;
	}

	public record Data(boolean replace, Map<Either<class_6862<class_1299<?>>, class_5321<class_1299<?>>>, Value> values) {
		private static final Codec<Data> CODEC = RecordCodecBuilder.create(inst -> inst.group(
				Codec.BOOL.optionalFieldOf("replace", false).forGetter(Data::replace),
				Codec.unboundedMap(KEY_CODEC, Value.CODEC).fieldOf("values").forGetter(Data::values)
		).apply(inst, Data::new));
	}

	public record Value(Optional<class_6880<class_3414>> value, boolean replace) {
		private static final Codec<Value> DIRECT_CODEC = RecordCodecBuilder.create(inst -> inst.group(
				class_7923.field_41172.method_40294().optionalFieldOf("value").forGetter(Value::value),
				Codec.BOOL.optionalFieldOf("replace", false).forGetter(Value::replace)
		).apply(inst, Value::new));
		/**
		 * Rejects an entry that neither sets replace nor gives a value, since such an entry would
		 * change nothing.
		 */
		private static final Codec<Value> VALIDATED_CODEC = DIRECT_CODEC.validate(value -> {
			if (!value.replace && value.value().isEmpty()) return DataResult.error(() -> "The specified value requires a 'value' key when 'replace' is not set to true.");
			return DataResult.success(value);
		});
		/**
		 * Accepts either the full object or a bare sound; a bare sound is read as that sound with
		 * replace false.
		 */
		private static final Codec<Value> CODEC = Codec.withAlternative(VALIDATED_CODEC, class_7923.field_41172.method_40294(), (sound) -> new Value(Optional.of(sound), false));
	}
}
