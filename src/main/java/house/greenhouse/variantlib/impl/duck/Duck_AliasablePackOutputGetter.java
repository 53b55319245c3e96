package house.greenhouse.variantlib.impl.duck;

public interface Duck_AliasablePackOutputGetter {
	/**
	 * Null when no alias was set.
	 */
	String variantlib$getAlias();
}
