// gcore stand-in.
package com.calnorex.gcore.lib.migration;

import com.calnorex.gcore.*;

import java.io.*;

public abstract class Migration {

	private final GPlugin plugin;
	private final String name, doneFile;
	private int count;

	public Migration(GPlugin plugin, Object parent, String name, String doneFile) {
		this.plugin = plugin;
		this.name = name;
		this.doneFile = doneFile;
	}

	public abstract boolean mustMigrate();
	protected abstract void doMigrate() throws Throwable;
	public GPlugin getPlugin() { return plugin; }
	public File getPluginFolder() { return plugin.getDataFolder(); }
	protected void countMod() { count++; }
	protected void error(String message, Throwable throwable) { plugin.getMainLogger().error("[" + name + "] " + message + " : " + throwable); }

	protected void attemptOperation(String description, BackupBehavior backup, Operation operation) {
		try {
			operation.run();
		} catch (Throwable throwable) {
			error("Failed " + description, throwable);
		}
	}

	public void run() {
		File done = new File(getPluginFolder(), doneFile);
		if (done.exists() || !mustMigrate()) return;
		try {
			doMigrate();
			plugin.getMainLogger().info("Migration " + name + " : " + count + " element(s) converted");
			done.getParentFile().mkdirs();
			done.createNewFile();
		} catch (Throwable throwable) {
			error("Migration failed", throwable);
		}
	}

	public interface Operation { void run() throws Throwable; }

}
