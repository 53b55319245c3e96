// Stand-in for Minecraft's PackOutput (class_7784), written for this project's build.
package net.minecraft;

import java.nio.file.Path;

/**
 * Paths resolve as in Minecraft, but the targets here lack Minecraft's reports folder.
 */
public class class_7784 {
	private final Path outputFolder;

	public class_7784(Path outputFolder) {
		this.outputFolder = outputFolder;
	}

	// createPathProvider
	public class_7489 method_45973(class_7490 target, String kind) {
		return new class_7489(this, target, kind);
	}

	// PackOutput.PathProvider: files of one kind, "<output>/<data|assets>/<ns>/<kind>/<path>.json".
	public static class class_7489 {
		private final Path root;
		private final String field_39366;

		class_7489(class_7784 output, class_7490 target, String kind) {
			this.root = output.outputFolder.resolve(target.directory);
			this.field_39366 = kind;
		}

		public Path json(class_2960 id) {
			return this.root.resolve(id.method_12836()).resolve(this.field_39366).resolve(id.method_12832() + ".json");
		}
	}

	// PackOutput.Target
	public enum class_7490 {
		field_39367("data"), // DATA_PACK
		field_39368("assets"); // RESOURCE_PACK

		final String directory;

		class_7490(String directory) {
			this.directory = directory;
		}
	}
}
