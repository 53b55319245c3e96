// Stand-in for Minecraft's DataComponentGetter (class_9473), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_9473 {
	@Nullable
	<T> T get(class_9331<? extends T> type);
}
