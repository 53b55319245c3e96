// Stand-in for Minecraft's MultiBufferSource (class_4597), written for this project's build.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
	class_4588 getBuffer(class_1921 type);

	/**
	 * Stand-in for MultiBufferSource.BufferSource: records each draw with the render type (and so
	 * the texture) of the buffer it went to.
	 */
	class class_4598 implements class_4597 {
		public record Draw(class_1921 type, Object drawn) {
		}

		public final List<Draw> draws = new ArrayList<>();

		@Override
		public class_4588 getBuffer(class_1921 type) {
			return drawn -> this.draws.add(new Draw(type, drawn));
		}
	}
}
