// Stand-in for Minecraft's ValidationContext (class_58), written for this project's build.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_58 {
	private final class_8942 reporter;
	private final class_176 keySet;

	public class_58(class_8942 reporter, class_176 keySet) {
		this.reporter = reporter;
		this.keySet = keySet;
	}

	// The registries would let vanilla validate nested tables; the stand-in checks parameters only.
	public class_58(class_8942 reporter, class_176 keySet, @Nullable class_7225.class_7874 resolver) {
		this(reporter, keySet);
	}

	// Reports each parameter the user reads that the key set does not allow.
	public void validateContextUsage(class_5341 user) {
		for (class_169<?> key : user.method_293()) {
			if (!this.keySet.allowed().contains(key)) this.reporter.report("Parameter " + key + " is not provided in this context");
		}
	}
}
