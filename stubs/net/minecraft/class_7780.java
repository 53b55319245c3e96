// Stand-in for Minecraft's LayeredRegistryAccess (class_7780), written for this project's build.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One registry access for each layer key, lowest first.
 */
public class class_7780<T> {
	private final List<T> keys;
	private final List<class_5455> values;

	public class_7780(List<T> keys) {
		this(keys, Collections.nCopies(keys.size(), new class_5455(List.of())));
	}

	private class_7780(List<T> keys, List<class_5455> values) {
		this.keys = keys;
		this.values = values;
	}

	// getAccessForLoading: the layers below the given one.
	public class_5455 getAccessForLoading(T key) {
		return composite(this.values.subList(0, this.keys.indexOf(key)));
	}

	// compositeAccess: every layer.
	public class_5455 compositeAccess() {
		return composite(this.values);
	}

	// replaceFrom: the given accesses become the layers from the given one on; any layer after them is emptied.
	public class_7780<T> replaceFrom(T key, class_5455... accesses) {
		List<class_5455> layers = new ArrayList<>(this.values.subList(0, this.keys.indexOf(key)));
		layers.addAll(List.of(accesses));
		while (layers.size() < this.keys.size()) layers.add(new class_5455(List.of()));
		return new class_7780<>(this.keys, layers);
	}

	private static class_5455 composite(List<class_5455> accesses) {
		return new class_5455(accesses.stream().flatMap(class_5455::method_40311).<class_2378<?>>map(class_5455.class_6892::comp_351).toList());
	}
}
