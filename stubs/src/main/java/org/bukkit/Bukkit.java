// Server API stand-in: the host, with a console read from standard input.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.*;

public final class Bukkit {

	private static Map<String, World> worlds;
	private static Map<String, Player> players;
	private static Map<String, Object> commands;
	private static JavaPlugin plugin;
	private static CommandSender console;
	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;

	/**
	 * Unlike the real Bukkit class, which has no entry point, this stub loads the plugin named in
	 * plugin.yml from the jar given as the first argument, then runs console lines until stop.
	 */
	public static void main(String[] args) throws Exception {
		start(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String line = in.nextLine();
			if (line.trim().equals("stop")) break;
			run(line);
		}
		plugin.onDisable();
		System.exit(0);
	}

	public static void start(ClassLoader loader) throws Exception {
		worlds = Map.of("world", new World("world"), "world_nether", new World("world_nether"));
		players = new LinkedHashMap<>();
		console = new CommandSender("CONSOLE");
		console.setOp(true);
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void run(String line) {
		String[] a = line.trim().split(" +");
		Player player = players.get(a.length > 1 ? a[1] : "");
		try {
			switch (a[0]) {
				case "join" -> players.put(a[1], new Player(a[1], new Location(getWorld("world"), 0, 64, 0)));
				case "op" -> player.setOp(true);
				case "tp" -> player.teleport(block(getWorld(a[2]), a, 3).getLocation());
				case "setblock" -> block(getWorld(a[1]), a, 2).setType(Material.valueOf(a[5].toUpperCase()));
				case "block" -> console.sendMessage(block(getWorld(a[1]), a, 2).getType().name());
				case "look" -> player.target = block(player.getWorld(), a, 2);
				case "as" -> dispatchCommand(player, line.trim().split(" +", 3)[2]);
				case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(player.getWorld(), a, 2)));
				case "level" -> player.setLevel(Integer.parseInt(a[2]));
				case "inventory" -> console.sendMessage(player.getInventory().toString());
				case "tick" -> { for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) scheduler.tick(); }
				default -> dispatchCommand(console, String.join(" ", a));
			}
			scheduler.waitAsync();
		} catch (Exception exception) {
			console.sendMessage("Error: " + exception);
		}
	}

	private static Block block(World world, String[] a, int i) { return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }

	public static World getWorld(String name) { return worlds.get(name); }
	public static Player getPlayerExact(String name) { return players.get(name); }
	public static Collection<? extends Player> getOnlinePlayers() { return players.values(); }
	public static CommandSender getConsoleSender() { return console; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static BukkitScheduler getScheduler() { return scheduler; }

	/**
	 * Only labels listed under commands in plugin.yml match here, with no aliases or permission
	 * checks, unlike Bukkit.
	 */
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] a = line.split(" ");
		if (commands.containsKey(a[0])) return plugin.onCommand(sender, new Command(a[0]), a[0], Arrays.copyOfRange(a, 1, a.length));
		sender.sendMessage("Unknown command: " + line);
		return false;
	}

}
