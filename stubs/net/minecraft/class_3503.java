// Stand-in for Minecraft's TagLoader (class_3503), written for this project's build.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads tag files ({"replace": bool, "values": ["id", "#tag", {"id": ..., "required": bool}]})
 * and resolves them to elements.
 */
public class class_3503<T> {
	private static final Logger LOGGER = LoggerFactory.getLogger("TagLoader");
	private final class_10272<T> elementLookup;
	private final String directory;

	public class_3503(class_10272<T> elementLookup, String directory) {
		this.elementLookup = elementLookup;
		this.directory = directory;
	}

	// load: each tag's entries from every pack, lowest priority first; "replace" drops earlier ones.
	public Map<class_2960, List<class_5145>> method_33174(class_3300 manager) {
		Map<class_2960, List<class_5145>> tags = new LinkedHashMap<>();
		class_7654 files = class_7654.method_45114(this.directory);
		files.method_45116(manager).forEach((file, stack) -> {
			List<class_5145> entries = tags.computeIfAbsent(files.method_45115(file), id -> new ArrayList<>());
			for (class_3298 resource : stack) {
				try (Reader reader = resource.method_43039()) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
					for (JsonElement value : json.getAsJsonArray("values")) {
						String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
						boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required") || value.getAsJsonObject().get("required").getAsBoolean();
						boolean tag = id.startsWith("#");
						// A bad id throws partway through this loop, so earlier values and any
						// "replace" clear stay; TagLoader decodes the whole file first and adds
						// nothing from a failing file.
						entries.add(new class_5145(class_2960.method_60654(tag ? id.substring(1) : id), tag, required));
					}
				} catch (Exception e) {
					LOGGER.error("Couldn't read tag list {} from {} in data pack {}", file, resource.path(), resource.method_14480(), e);
				}
			}
		});
		return tags;
	}

	// Resolves every tag; a tag missing a required element or tag is left out.
	public Map<class_2960, List<T>> build(Map<class_2960, List<class_5145>> entries) {
		Map<class_2960, List<T>> built = new HashMap<>();
		for (class_2960 id : entries.keySet()) this.resolve(id, entries, built, new HashSet<>());
		return built;
	}

	private Optional<List<T>> resolve(class_2960 id, Map<class_2960, List<class_5145>> entries, Map<class_2960, List<T>> built, Set<class_2960> visiting) {
		if (built.containsKey(id)) return Optional.of(built.get(id));
		if (!entries.containsKey(id) || !visiting.add(id)) return Optional.empty();
		List<T> values = new ArrayList<>();
		for (class_5145 entry : entries.get(id)) {
			Optional<? extends List<T>> found = entry.tag()
				? this.resolve(entry.id(), entries, built, visiting)
				: this.elementLookup.get(entry.id()).map(value -> List.<T>of(value));
			if (found.isPresent()) found.get().stream().filter(v -> !values.contains(v)).forEach(values::add);
			else if (entry.required()) {
				LOGGER.error("Couldn't load tag {} as it is missing {}", id, entry.id());
				return Optional.empty();
			}
		}
		built.put(id, values);
		return Optional.of(values);
	}

	// Loads the registry's tags from its tags directory and binds them to the registry.
	public static <T> Map<class_2960, List<class_6880<T>>> loadTagsForRegistry(class_3300 manager, class_2385<T> registry) {
		class_3503<class_6880<T>> loader = new class_3503<>(class_10272.method_64600(registry), class_7924.method_60916(registry.method_46765()));
		Map<class_2960, List<class_6880<T>>> tags = loader.build(loader.method_33174(manager));
		Map<class_6862<T>, List<class_6880<T>>> bound = new HashMap<>();
		tags.forEach((id, members) -> bound.put(class_6862.method_40092(registry.method_46765(), id), members));
		registry.bindTags(bound);
		return tags;
	}

	// TagLoader.ElementLookup
	public interface class_10272<T> {
		Optional<? extends T> get(class_2960 id);

		// fromWritableRegistry
		static <T> class_10272<class_6880<T>> method_64600(class_2378<T> registry) {
			return id -> registry.method_46746(class_5321.method_29179(registry.method_46765(), id));
		}
	}

	// TagLoader.EntryWithSource
	public record class_5145(class_2960 id, boolean tag, boolean required) {
	}
}
