/*
 * Base for conditions built from a list of terms. Each subclass passes in both the list and a
 * predicate already composed from it. test only delegates to that predicate, and terms is kept for
 * the subclasses' codecs.
 */
package house.greenhouse.variantlib.api.variant.spawn.condition;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_10699;
import net.minecraft.class_10701;

public abstract class CompositeSpawnCheck implements class_10699 {
	protected final List<class_10699> terms;
	private final Predicate<class_10701> composedPredicate;

	protected CompositeSpawnCheck(List<class_10699> terms, Predicate<class_10701> composedPredicate) {
		// The list is stored as passed in, and terms() returns that same object.
		this.terms = terms;
		this.composedPredicate = composedPredicate;
	}

	@Override
	public boolean test(class_10701 context) {
		return this.composedPredicate.test(context);
	}

	public List<class_10699> terms() {
		return this.terms;
	}
}
