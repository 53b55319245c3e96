// Stand-in for Minecraft's Resource (class_3298), written for this project's build.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public record class_3298(String packId, Path path) {
	// sourcePackId
	public String method_14480() {
		return this.packId;
	}

	// openAsReader
	public BufferedReader method_43039() throws IOException {
		return Files.newBufferedReader(this.path, StandardCharsets.UTF_8);
	}
}
