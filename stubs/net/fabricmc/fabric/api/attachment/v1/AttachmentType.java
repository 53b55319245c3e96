// Stand-in for the Fabric API's AttachmentType, written for this project's build.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

// An attachment's id and, for a persistent one, the codec it is saved with.
public record AttachmentType<A>(class_2960 identifier, @Nullable Codec<A> persistenceCodec) {
}
