package house.greenhouse.variantlib.api.datagen;

/**
 * Lets data generators write their output under an alias namespace. A null alias leaves the output
 * unaliased.
 */
public interface AliasablePackOutputExtension {
	void variantlib$setAlias(String alias);
}
