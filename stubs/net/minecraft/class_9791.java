// Stand-in for Minecraft's EitherHolder (class_9791), written for this project's build.
package net.minecraft;

import com.mojang.datafixers.util.Either;

public record class_9791<T>(Either<class_6880<T>, class_5321<T>> contents) {
	public class_9791(class_6880<T> holder) {
		this(Either.left(holder));
	}
}
