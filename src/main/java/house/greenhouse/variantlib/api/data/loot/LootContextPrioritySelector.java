/*
 * Holds an optional loot condition and an integer priority for selectors that subclasses extend.
 * Subclasses start their record codec with codecStart, which adds the shared "condition" and
 * "priority" fields. Any decoded condition is first checked against the key set the caller passes
 * in.
 */
package house.greenhouse.variantlib.api.data.loot;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_176;
import net.minecraft.class_5341;
import net.minecraft.class_58;
import net.minecraft.class_8942;

import org.jetbrains.annotations.Nullable;

public class LootContextPrioritySelector {

	/**
	 * May be null; condition() wraps it in an Optional so the codec can leave the "condition" key
	 * out entirely.
	 */
	protected final @Nullable class_5341 condition;
	protected final int priority;

	protected LootContextPrioritySelector(@Nullable class_5341 condition, int priority) {
		this.condition = condition;
		this.priority = priority;
	}

	public Optional<class_5341> condition() {
		return Optional.ofNullable(this.condition);
	}

	public int priority() {
		return this.priority;
	}

	/**
	 * Subclasses chain their own fields onto this two-field group; the group yields an Optional
	 * condition, so their constructor must turn it back into a nullable value.
	 */
	protected static <T extends LootContextPrioritySelector> Products.P2<RecordCodecBuilder.Mu<T>, Optional<class_5341>, Integer> codecStart(RecordCodecBuilder.Instance<T> instance, class_176 params) {
		return instance.group(
				conditionCodec(params).optionalFieldOf("condition").forGetter((selector) -> selector.condition()),
				Codec.INT.fieldOf("priority").forGetter((selector) -> selector.priority())
		);
	}

	private static Codec<class_5341> conditionCodec(class_176 contextKeySet) {
		return class_5341.field_51809.validate(itemCondition -> {
			class_8942.class_8943 reporter = new class_8942.class_8943();
			class_58 validationContext = new class_58(reporter, contextKeySet);
			itemCondition.method_292(validationContext);
			// method_292 reports problems into the reporter, and method_59906 yields any that were
			// found. If there are any, decoding fails with that message; if there are none, the
			// condition passes through unchanged.
			return (DataResult) reporter.method_59906().map(err -> DataResult.error(() -> "Validation error in loot context selector predicate: " + err)).orElseGet(() -> DataResult.success(itemCondition));
		});
	}

}
