// Stand-in for DataFixerUpper's Lifecycle, written for this project's build.
package com.mojang.serialization;

/** How settled a registered value is; only the stable kind is used. */
public final class Lifecycle {
	private static final Lifecycle STABLE = new Lifecycle();

	private Lifecycle() {
	}

	public static Lifecycle stable() {
		return STABLE;
	}
}
