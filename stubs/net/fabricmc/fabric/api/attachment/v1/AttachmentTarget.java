// Stand-in for the Fabric API's AttachmentTarget, written for this project's build.
package net.fabricmc.fabric.api.attachment.v1;

import org.jetbrains.annotations.Nullable;

public interface AttachmentTarget {
	String NBT_ATTACHMENT_KEY = "fabric:attachments";

	@Nullable
	<A> A getAttached(AttachmentType<A> type);

	// Sets the value, or removes it when null; answers the previous value.
	@Nullable
	<A> A setAttached(AttachmentType<A> type, @Nullable A value);
}
