// gcore stand-in.
package com.calnorex.gcore.lib.bukkit;

import org.bukkit.*;
import org.bukkit.plugin.java.*;

public enum BukkitThread {

	SYNC, ASYNC;

	public void run(JavaPlugin plugin, Runnable task) {
		if (this == ASYNC) Bukkit.getScheduler().runTaskAsynchronously(plugin, task);
		else task.run();
	}

}
