/*
 * A condition that wraps one nested term and passes exactly when that term fails, so wrapping a
 * term twice gives back its own result. The codec reads and writes the nested term under "term".
 */
package house.greenhouse.variantlib.api.variant.spawn.condition;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.impl.VariantLib;

import net.minecraft.class_10699;
import net.minecraft.class_10701;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public record InvertedSpawnCheck(class_10699 term) implements class_10699 {
	public static final class_2960 ID = VariantLib.asResource("inverted");
	public static final MapCodec<InvertedSpawnCheck> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			class_10699.field_56284.fieldOf("term").forGetter(InvertedSpawnCheck::term)
	).apply(inst, InvertedSpawnCheck::new));

	@Override
	public boolean test(class_10701 spawnContext) {
		return !this.term.test(spawnContext);
	}

	@Override
	public @NotNull MapCodec<? extends class_10699> method_67151() {
		return CODEC;
	}
}
