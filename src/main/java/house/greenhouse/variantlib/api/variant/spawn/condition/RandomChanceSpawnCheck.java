/*
 * A condition that passes at random. Each test draws a fresh float from the random source reached
 * through the spawn context and passes when the draw is below chance.
 */
package house.greenhouse.variantlib.api.variant.spawn.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public record RandomChanceSpawnCheck(float chance) implements class_10699 {
	public static final class_2960 ID = VariantLib.asResource("random_chance");
	public static final MapCodec<RandomChanceSpawnCheck> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			Codec.FLOAT.fieldOf("chance").forGetter(RandomChanceSpawnCheck::chance)
	).apply(inst, RandomChanceSpawnCheck::new));

	@Override
	public boolean test(class_10701 spawnContext) {
		// If the draw is uniform in [0, 1), a chance of 0.25 passes about one test in four, 0 or
		// below never passes, and 1 or above always passes. Codec.FLOAT accepts any float, and
		// every call takes a new draw.
		return spawnContext.comp_3581().method_8409().method_43057() < this.chance;
	}

	@Override
	public @NotNull MapCodec<RandomChanceSpawnCheck> method_67151() {
		return CODEC;
	}
}
