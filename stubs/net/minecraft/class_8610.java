// Stand-in for Minecraft's ServerConfigurationPacketListenerImpl (class_8610), written for this project's build.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Set;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * The server side of one client's configuration: runs the queued tasks one at a time, each
 * sending packets through the connection until it completes.
 */
public class class_8610 implements class_8735 {
	private final Set<class_2960> clientChannels;
	private final Consumer<class_2596<?>> connection;
	private final Queue<class_8605> tasks = new ArrayDeque<>();
	@Nullable
	private class_8605 currentTask;

	public class_8610(Set<class_2960> clientChannels, Consumer<class_2596<?>> connection) {
		this.clientChannels = Set.copyOf(clientChannels);
		this.connection = connection;
	}

	// Whether the client said it can receive payloads of this channel.
	public boolean canReceive(class_2960 channel) {
		return this.clientChannels.contains(channel);
	}

	// Fabric: addTask
	public void addTask(class_8605 task) {
		this.tasks.add(task);
	}

	// Fabric: completeTask; the next queued task starts.
	public void completeTask(class_8605.class_8606 type) {
		if (this.currentTask == null || !this.currentTask.method_52375().equals(type)) {
			throw new IllegalStateException("Unexpected completion of task " + type);
		}
		this.currentTask = null;
		this.startNextTask();
	}

	public void startNextTask() {
		if (this.currentTask == null && (this.currentTask = this.tasks.poll()) != null) this.currentTask.method_52376(this.connection);
	}
}
