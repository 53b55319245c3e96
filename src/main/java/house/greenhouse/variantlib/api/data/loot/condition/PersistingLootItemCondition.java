package house.greenhouse.variantlib.api.data.loot.condition;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.duck.Duck_LootContextPersistentChances;

import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;

import org.jetbrains.annotations.NotNull;

/**
 * A loot item condition that checks the properties of the parameters, and then saves the result so that it can be returned consistently when checked again.
 *
 * @param id        the unique identifier for the persistent condition, to differentiate it between other uses
 * @param condition the condition to check
 */
public record PersistingLootItemCondition(class_2960 id, class_5341 condition) implements class_5341 {

	public static final class_2960 ID = VariantLib.asResource("persisting");

	public static final MapCodec<PersistingLootItemCondition> CODEC = RecordCodecBuilder.mapCodec(inst ->
			inst.group(
					class_2960.field_25139.fieldOf("id").forGetter(PersistingLootItemCondition::id),
					class_5341.field_51809.fieldOf("term").forGetter(PersistingLootItemCondition::condition)
			).apply(inst, PersistingLootItemCondition::new));
	public static final class_5342 TYPE = new class_5342(CODEC);

	@Override
	public boolean test(class_47 context) {
		// The context must implement Duck_LootContextPersistentChances, or this cast throws
		// ClassCastException.
		Duck_LootContextPersistentChances persistentChances = (Duck_LootContextPersistentChances) context;
		// The first test on a context evaluates the wrapped condition and stores the result under
		// id. Later tests on the same context return that stored result without re-evaluating, so
		// random terms answer consistently. Conditions sharing an id share one stored result, even
		// if their terms differ.
		if (!persistentChances.variantlib$containsPersistentChance(this.id)) {
			persistentChances.variantlib$setPersistentChance(this.id, this.condition.test(context));
		}
		return persistentChances.variantlib$getPersistentChance(this.id);
	}

	@Override
	public @NotNull class_5342 method_29325() {
		return TYPE;
	}

	public static class_5341.class_210 persisting(class_2960 id, class_5341.class_210 condition) {
		return () -> new PersistingLootItemCondition(id, condition.build());
	}

}
