// Stand-in for Minecraft's ResourceManagerReloadListener (class_4013), written for this project's build.
package net.minecraft;

public interface class_4013 {
	// onResourceManagerReload
	void method_14491(class_3300 manager);
}
