// Stand-in for Minecraft's ServerLevelAccessor (class_5425), written for this project's build.
package net.minecraft;

public interface class_5425 {
	class_5819 method_8409();
}
