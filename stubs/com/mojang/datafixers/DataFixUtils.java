// Stand-in for DataFixerUpper's DataFixUtils, written for this project's build.
package com.mojang.datafixers;

import java.util.Optional;
import java.util.function.Supplier;

public final class DataFixUtils {
	private DataFixUtils() {
	}

	public static <T> T orElseGet(Optional<? extends T> optional, Supplier<? extends T> other) {
		return optional.isPresent() ? optional.get() : other.get();
	}
}
