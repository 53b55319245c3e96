// Stand-in for Minecraft's ResourceManager (class_3300), written for this project's build.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Resources of pack folders, lowest priority first: a pack's file "ns:path" lives at
 * {@code <pack>/<data|assets>/<ns>/<path>}.
 */
public class class_3300 {
	private final class_3264 type;
	private final List<Path> packs;

	public class_3300(class_3264 type, List<Path> packs) {
		this.type = type;
		this.packs = List.copyOf(packs);
	}

	// getResourceStack: the file in each pack that has it.
	public List<class_3298> method_14489(class_2960 id) {
		List<class_3298> stack = new ArrayList<>();
		for (Path pack : this.packs) {
			Path file = pack.resolve(this.type.method_14413()).resolve(id.method_12836()).resolve(id.method_12832());
			if (Files.isRegularFile(file)) stack.add(new class_3298(pack.getFileName().toString(), file));
		}
		return stack;
	}

	// listResourceStacks: every file at or under the path, in any namespace.
	public Map<class_2960, List<class_3298>> method_41265(String path, Predicate<class_2960> filter) {
		Map<class_2960, List<class_3298>> found = new TreeMap<>(Comparator.comparing(class_2960::toString));
		for (Path pack : this.packs) {
			Path root = pack.resolve(this.type.method_14413());
			if (!Files.isDirectory(root)) continue;
			try (Stream<Path> namespaces = Files.list(root)) {
				for (Path namespace : namespaces.toList()) {
					Path start = namespace.resolve(path);
					if (!Files.exists(start)) continue;
					try (Stream<Path> files = Files.walk(start)) {
						for (Path file : files.filter(Files::isRegularFile).toList()) {
							String relative = namespace.relativize(file).toString().replace('\\', '/');
							class_2960 id = class_2960.method_43902(namespace.getFileName().toString(), relative);
							if (id != null && filter.test(id)) found.computeIfAbsent(id, k -> new ArrayList<>()).add(new class_3298(pack.getFileName().toString(), file));
						}
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return found;
	}
}
