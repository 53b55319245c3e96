// Stand-in for Minecraft's RegistrationInfo (class_9248), written for this project's build.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

/**
 * How an entry came to be registered; registries here only pass it on.
 */
public record class_9248(Lifecycle lifecycle) {
}
