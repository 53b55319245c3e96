/*
 * A loot condition that reads entities from the context through an EntityTargets constant and
 * tests each one that is present against entity predicates. The constant's logic decides the
 * outcome: OR succeeds on the first match, while AND needs every key to hold a matching entity.
 * With two keys and an other predicate, the code remembers which predicate the first matching
 * entity satisfied, so the second entity is tested against the other one.
 */
package house.greenhouse.variantlib.api.data.loot.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import house.greenhouse.variantlib.api.data.loot.VariantLibContextKeys;
import house.greenhouse.variantlib.impl.VariantLib;
import house.greenhouse.variantlib.impl.util.MultiValueOperator;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_169;
import net.minecraft.class_181;
import net.minecraft.class_2048;
import net.minecraft.class_2960;
import net.minecraft.class_3542;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_9851;

import org.jetbrains.annotations.NotNull;

/**
 * A loot item condition that checks the properties of entities involved in breeding
 *
 * @param predicate      the main predicate to check
 * @param otherPredicate an optional second predicate to check, to allow for comparing two entity parameters. if present and the target is two entity sources, each entity may match either predicate, but once the first entity matched one of them, the second entity must match the other one
 * @param targets        the entities to check for the properties
 */
public record BreedEntityPropertiesCondition(class_2048 predicate, Optional<class_2048> otherPredicate,
											 EntityTargets targets) implements class_5341 {

	public static final class_2960 ID = VariantLib.asResource("breed_entity_properties");
	/**
	 * "other_predicate" may be omitted, and "targets" is decoded by the names returned from
	 * method_15434, such as "both_parents".
	 */
	public static final MapCodec<BreedEntityPropertiesCondition> CODEC = RecordCodecBuilder.mapCodec((inst) ->
			inst.group(
					class_2048.field_45746.fieldOf("predicate").forGetter(BreedEntityPropertiesCondition::predicate),
					class_2048.field_45746.optionalFieldOf("other_predicate").forGetter(BreedEntityPropertiesCondition::otherPredicate),
					EntityTargets.CODEC.fieldOf("targets").forGetter(BreedEntityPropertiesCondition::targets)
			).apply(inst, BreedEntityPropertiesCondition::new));
	public static final class_5342 TYPE = new class_5342(CODEC);

	@Override
	public @NotNull class_5342 method_29325() {
		return TYPE;
	}

	@Override
	public boolean test(class_47 context) {
		// Only present entities that pass are counted, so under AND a missing entity makes the
		// final comparison fail.
		int matches = 0;
		// TRUE: the next entity must match the other predicate, FALSE: it must match the main predicate
		class_9851 otherParentSuccessfulPredicate = class_9851.field_52396;
		for (int i = 0; i < this.targets.contextKeys.size(); i++) {
			class_169<? extends class_1297> contextKey = this.targets.contextKeys.get(i);
			class_1297 entity = context.method_65013(contextKey);
			if (entity != null) {
				boolean predicateValue;
				// Pairing applies only with exactly two keys; single-key targets ignore
				// otherPredicate and use the main predicate alone.
				if (this.otherPredicate.isPresent() && this.targets.contextKeys.size() == 2) {
					class_2048 otherPredicate = this.otherPredicate().get();
					if (otherParentSuccessfulPredicate == class_9851.field_52395) {
						predicateValue = otherPredicate.method_8909(context.method_299(), entity.method_19538(), entity);
					} else if (otherParentSuccessfulPredicate == class_9851.field_52394) {
						predicateValue = this.predicate.method_8909(context.method_299(), entity.method_19538(), entity);
					} else {
						// Undecided: test both predicates. The check below is true whenever either
						// one matched. If the main predicate matched (even with both), the state
						// becomes field_52395 and the next entity must match the other predicate.
						// If only the other matched, the state becomes field_52394. Example: the
						// first parent fails the main predicate and passes the other, so the
						// second parent is tested against the main predicate only.
						predicateValue = this.predicate.method_8909(context.method_299(), entity.method_19538(), entity);
						boolean otherPredicateValue = otherPredicate.method_8909(context.method_299(), entity.method_19538(), entity);
						if ((predicateValue && otherPredicateValue) || (predicateValue != otherPredicateValue)) {
							otherParentSuccessfulPredicate = predicateValue ? class_9851.field_52395 : class_9851.field_52394;
						}
						// Matching either predicate counts as a success for this first entity.
						if (otherPredicateValue) {
							predicateValue = true;
						}
					}
				} else {
					predicateValue = this.predicate.method_8909(context.method_299(), entity.method_19538(), entity);
				}
				// OR returns as soon as one entity passes, so the count is only decisive for AND.
				if (this.targets.logic == MultiValueOperator.OR && predicateValue) {
					return true;
				}

				if (predicateValue) {
					matches++;
				}
			}
		}

		// Under OR this is reached only with no successes, so it is false for every constant.
		// Under AND it is true only when every key held a matching entity.
		return matches == this.targets.contextKeys.size();
	}

	public static class_5341.class_210 breedEntityProperties(class_2048.class_2049 predicate, EntityTargets target) {
		// The builder's method_8920 runs only when the returned supplier is invoked.
		return () -> new BreedEntityPropertiesCondition(predicate.method_8920(), Optional.empty(), target);
	}

	public static class_5341.class_210 breedEntityProperties(class_2048.class_2049 predicate, class_2048.class_2049 otherPredicate, EntityTargets target) {
		return () -> new BreedEntityPropertiesCondition(predicate.method_8920(), Optional.of(otherPredicate.method_8920()), target);
	}

	public enum EntityTargets implements class_3542 {

		BOTH_PARENTS("both_parents", MultiValueOperator.AND, class_181.field_1226, VariantLibContextKeys.OTHER_PARENT_ENTITY),
		EITHER_PARENT("either_parent", MultiValueOperator.OR, class_181.field_1226, VariantLibContextKeys.OTHER_PARENT_ENTITY),
		OTHER_PARENT("other_parent", VariantLibContextKeys.OTHER_PARENT_ENTITY),
		/**
		 * The serialized name "love_cause" differs from the constant name; only the string is used
		 * by the codec.
		 */
		LOVE_PARTNER("love_cause", VariantLibContextKeys.LOVE_CAUSE_PLAYER);

		public static final Codec<EntityTargets> CODEC = class_3542.method_28140(EntityTargets::values);

		final String name;
		final MultiValueOperator logic;
		final List<class_169<? extends class_1297>> contextKeys;

		/**
		 * Single-key targets default to OR; with one key, OR and AND give the same result.
		 */
		EntityTargets(String name, class_169<? extends class_1297> contextKey) {
			this(name, MultiValueOperator.OR, contextKey);
		}

		@SafeVarargs EntityTargets(String name, MultiValueOperator logic, class_169<? extends class_1297>... contextKeys) {
			this.name = name;
			this.logic = logic;
			// The order of keys is the order entities are tested, which decides which parent sets
			// the pairing state.
			this.contextKeys = Arrays.asList(contextKeys);
		}

		@Override
		public @NotNull String method_15434() {
			return this.name;
		}

	}

}
