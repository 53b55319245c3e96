// Stand-in for Minecraft's Level (class_1937), written for this project's build.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Holds the registries and the entities added to it.
 */
public abstract class class_1937 {
	public final class_5819 field_9229 = class_5819.method_43047();
	private final class_5455 registryAccess;
	private final List<class_1297> entities = new ArrayList<>();
	// Sounds played and particles sent, in order, for tests to observe: the stand-in has no client.
	public final List<Object> effects = new ArrayList<>();

	protected class_1937(class_5455 registryAccess) {
		this.registryAccess = registryAccess;
	}

	// registryAccess
	public class_5455 method_30349() {
		return this.registryAccess;
	}

	// holderLookup
	public <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> registry) {
		return this.registryAccess.method_46762(registry);
	}

	// getRandom
	public class_5819 method_8409() {
		return this.field_9229;
	}

	// addFreshEntity
	public boolean method_8649(class_1297 entity) {
		return this.entities.add(entity);
	}

	void remove(class_1297 entity) {
		this.entities.remove(entity);
	}

	// getEntitiesOfClass: a new list, which the caller may change.
	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
		return this.entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.method_5829().method_994(box) && filter.test(e)).collect(Collectors.toCollection(ArrayList::new));
	}

	public <T extends class_1309> List<T> getNearbyEntities(Class<T> type, class_4051 conditions, class_1309 source, class_238 box) {
		return this.method_8390(type, box, e -> conditions.method_18419(this, source, e));
	}
}
