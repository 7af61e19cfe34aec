// Server API stand-in.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.plugin.java.*;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
	private final ExecutorService async = Executors.newSingleThreadExecutor();

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { async.execute(task); }

	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask timer = new BukkitTask(task, delay, period);
		tasks.add(timer);
		return timer;
	}

	/**
	 * Timers only advance when this is called; Bukkit ticks twenty times a second.
	 */
	public void tick() {
		for (BukkitTask task : tasks) {
			if (task.cancelled || --task.wait > 0) continue;
			task.wait = task.period;
			task.runnable.run();
		}
		tasks.removeIf(task -> task.cancelled);
	}

	public void waitAsync() throws Exception { async.submit(() -> {}).get(); }

}
