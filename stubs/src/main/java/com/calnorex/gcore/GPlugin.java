// gcore stand-in.
package com.calnorex.gcore;

import com.calnorex.gcore.lib.command.*;
import com.calnorex.gcore.lib.configuration.*;
import com.calnorex.gcore.lib.serialization.*;
import com.calnorex.gcore.lib.string.*;
import com.google.gson.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;

public abstract class GPlugin extends JavaPlugin {

	private final Map<String, BukkitTask> tasks = new HashMap<>();
	private final Map<String, List<Subcommand>> commands = new HashMap<>();
	private final MainLogger logger = new MainLogger();

	public MainLogger getMainLogger() { return logger; }
	public GsonBuilder createGsonBuilder() { return new GsonBuilder().registerTypeAdapterFactory(Serializer.FACTORY); }
	public void registerCommand(String name, Subcommand... subcommands) { commands.put(name, List.of(subcommands)); }

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Subcommand.dispatch(commands.get(command.getName()), sender, label, args);
		return true;
	}

	public void registerTask(String id, boolean async, int periodTicks, Runnable task) {
		stopTask(id);
		tasks.put(id, Bukkit.getScheduler().runTaskTimer(this, async ? () -> Bukkit.getScheduler().runTaskAsynchronously(this, task) : task, 0, periodTicks));
	}

	public void stopTask(String id) {
		BukkitTask task = tasks.remove(id);
		if (task != null) task.cancel();
	}

	public YMLConfiguration loadConfigurationFile(String name) {
		File file = new File(getDataFolder(), name);
		if (!file.exists()) try (InputStream in = getResource(name)) {
			if (in != null) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath());
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		return new YMLConfiguration(file);
	}

	public void loadTexts(String name, TextEnumElement[] elements) {
		YMLConfiguration file = loadConfigurationFile(name);
		for (TextEnumElement element : elements) {
			Object value = file.get(element.getId());
			if (value != null) element.getText().set(value);
		}
	}

	public class MainLogger {
		public void info(String message) { System.out.println("[" + getName() + "] " + message); }
		public void error(String message) { System.out.println("[" + getName() + "] ERROR " + message); }
	}

}
