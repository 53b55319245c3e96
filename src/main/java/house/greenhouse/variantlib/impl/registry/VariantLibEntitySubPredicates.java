package house.greenhouse.variantlib.impl.registry;

public class VariantLibEntitySubPredicates {
	public static void registerAll() {
		// The library defines no entity sub-predicate type, so there is nothing to register.
	}
}
