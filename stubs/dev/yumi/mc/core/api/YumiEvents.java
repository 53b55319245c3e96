// Stand-in for Yumi's Minecraft event manager, written for this project's build.
package dev.yumi.mc.core.api;

import dev.yumi.commons.event.Event;
import java.util.function.Function;

public final class YumiEvents {
	public static final YumiEvents EVENTS = new YumiEvents();

	private YumiEvents() {}

	public <I, T> Event<I, T> create(Class<T> type, Function<T[], T> factory) {
		return new Event<>(type, factory);
	}
}
