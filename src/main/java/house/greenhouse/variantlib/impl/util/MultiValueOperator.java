package house.greenhouse.variantlib.impl.util;

/**
 * How the results for several values combine: AND needs every one to pass, OR any one.
 */
public enum MultiValueOperator {
	AND,
	OR
}
