// Stand-in for the Fabric API's ResourceManagerHelper, written for this project's build.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

/**
 * The reload listeners mods add to one pack type's reloads.
 */
public final class ResourceManagerHelper {
	private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
	private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

	private ResourceManagerHelper() {
	}

	public static ResourceManagerHelper get(class_3264 type) {
		return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
	}

	public void registerReloadListener(IdentifiableResourceReloadListener listener) {
		this.listeners.add(listener);
	}

	// What the host does on a reload: each listener, in registration order, reads the new resources.
	public void reload(class_3300 manager) {
		for (IdentifiableResourceReloadListener listener : this.listeners) {
			if (listener instanceof class_4013 reloadListener) reloadListener.method_14491(manager);
		}
	}
}
