package house.greenhouse.variantlib.impl.platform.side;

import house.greenhouse.variantlib.impl.VariantLib;

/**
 * Side-only services, one implementation per side, loaded by name so that the other side's
 * classes are never touched.
 *
 * @param <T> The game instance of the side.
 */
public interface VariantLibSideHelper<T> {
	static VariantLibSideHelper<?> load() {
		String name = VariantLib.getHelper().isClient() ? VariantLib.CLIENT_PACKAGE + ".VariantLibClientSideHelper" : VariantLib.DEDICATED_PACKAGE + ".VariantLibDedicatedSideHelper";
		try {
			return (VariantLibSideHelper<?>) Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Failed to load side helper '" + name + "'.", e);
		}
	}
}
