/*
 * A condition that stores its terms and tests them through one predicate, which
 * class_156.method_56613 builds from the list once in the constructor. Its codec reads and writes
 * the nested conditions as a list under "terms".
 */
package house.greenhouse.variantlib.api.variant.spawn.condition;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.impl.VariantLib;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_10699;
import net.minecraft.class_156;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class AllOfSpawnCheck extends CompositeSpawnCheck {
	public static final class_2960 ID = VariantLib.asResource("all_of");
	public static final MapCodec<AllOfSpawnCheck> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			class_10699.field_56284.listOf().fieldOf("terms").forGetter(AllOfSpawnCheck::terms)
	).apply(inst, AllOfSpawnCheck::new));

	public AllOfSpawnCheck(List<class_10699> terms) {
		super(terms, class_156.method_56613(terms));
	}

	/**
	 * Arrays.asList gives a fixed-size list backed by the varargs array, so terms cannot be added
	 * or removed later.
	 */
	public AllOfSpawnCheck(class_10699... terms) {
		this(Arrays.asList(terms));
	}

	@Override
	public @NotNull MapCodec<? extends class_10699> method_67151() {
		return CODEC;
	}
}
