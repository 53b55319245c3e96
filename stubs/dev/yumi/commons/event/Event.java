// Stand-in for Yumi Commons' Event, written for this project's build.
package dev.yumi.commons.event;

import java.util.function.Function;

import net.fabricmc.fabric.api.event.EventFactory;

/** Listeners in registration order, kept by the Fabric API stand-in's array-backed event. */
public final class Event<I, T> {
	private final net.fabricmc.fabric.api.event.Event<T> listeners;

	public Event(Class<T> type, Function<T[], T> factory) {
		this.listeners = EventFactory.createArrayBacked(type, factory);
	}

	public void register(T listener) {
		listeners.register(listener);
	}

	public T invoker() {
		return listeners.invoker();
	}
}
