// Stand-in for Minecraft's FileToIdConverter (class_7654), written for this project's build.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_7654 {
	private final String prefix;

	private class_7654(String prefix) {
		this.prefix = prefix;
	}

	// json
	public static class_7654 method_45114(String prefix) {
		return new class_7654(prefix);
	}

	// fileToId: "ns:prefix/a/b.json" -> "ns:a/b"
	public class_2960 method_45115(class_2960 file) {
		String path = file.method_12832();
		return class_2960.method_60655(file.method_12836(), path.substring(this.prefix.length() + 1, path.length() - ".json".length()));
	}

	// listMatchingResources: the top pack's file of each id.
	public Map<class_2960, class_3298> method_45113(class_3300 manager) {
		Map<class_2960, class_3298> top = new LinkedHashMap<>();
		this.method_45116(manager).forEach((id, stack) -> top.put(id, stack.getLast()));
		return top;
	}

	// listMatchingResourceStacks
	public Map<class_2960, List<class_3298>> method_45116(class_3300 manager) {
		return manager.method_41265(this.prefix, id -> id.method_12832().endsWith(".json"));
	}
}
