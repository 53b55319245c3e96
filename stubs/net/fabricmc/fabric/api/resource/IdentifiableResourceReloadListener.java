// Stand-in for the Fabric API's IdentifiableResourceReloadListener, written for this project's build.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;

public interface IdentifiableResourceReloadListener {
	class_2960 getFabricId();
}
