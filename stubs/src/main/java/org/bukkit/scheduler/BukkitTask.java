// Server API stand-in.
package org.bukkit.scheduler;

/**
 * Bukkit's BukkitTask is an interface, also with getTaskId and isCancelled.
 */
public class BukkitTask {

	final Runnable runnable;
	final long period;
	long wait;
	boolean cancelled;

	BukkitTask(Runnable runnable, long delay, long period) {
		this.runnable = runnable;
		this.wait = delay;
		this.period = period;
	}

	public void cancel() { cancelled = true; }

}
