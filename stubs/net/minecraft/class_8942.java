// Stand-in for Minecraft's ProblemReporter (class_8942), written for this project's build.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public interface class_8942 {
	void report(String problem);

	// ProblemReporter.Collector
	class class_8943 implements class_8942 {
		private final List<String> problems = new ArrayList<>();

		@Override
		public void report(String problem) {
			this.problems.add(problem);
		}

		// getReport
		public Optional<String> method_59906() {
			return this.problems.isEmpty() ? Optional.empty() : Optional.of(String.join("\n", this.problems));
		}
	}
}
