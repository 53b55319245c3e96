// Stand-in for Minecraft's Minecraft client (class_310), written for this project's build.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	// getInstance
	public static class_310 method_1551() {
		return INSTANCE;
	}

	// The stand-in client has no thread of its own, so a task runs at once on the caller's.
	public void execute(Runnable task) {
		task.run();
	}
}
