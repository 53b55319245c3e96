// Stand-in for Minecraft's ConfigurationTask (class_8605), written for this project's build.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8605 {
	// start
	void method_52376(Consumer<class_2596<?>> sender);

	// type
	class_8606 method_52375();

	// ConfigurationTask.Type
	record class_8606(String id) {
	}
}
