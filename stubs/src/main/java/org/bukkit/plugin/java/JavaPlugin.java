// Server API stand-in.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.command.*;

public abstract class JavaPlugin {

	/**
	 * Class name here; Bukkit uses the plugin.yml name.
	 */
	public String getName() { return getClass().getSimpleName(); }
	public File getDataFolder() { return new File("plugins", getName()); }
	public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

}
