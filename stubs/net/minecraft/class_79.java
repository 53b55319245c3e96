// Stand-in for Minecraft's LootPoolEntryContainer (class_79), written for this project's build.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_79 {
	// Adds this entry's items for the given context.
	public abstract void expand(class_47 context, Consumer<class_1799> output);

	// LootPoolEntryContainer.Builder
	@FunctionalInterface
	public interface class_80 {
		class_79 build();
	}
}
