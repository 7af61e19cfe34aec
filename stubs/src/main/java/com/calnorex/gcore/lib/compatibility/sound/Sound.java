// gcore stand-in.
package com.calnorex.gcore.lib.compatibility.sound;

import org.bukkit.entity.*;

public class Sound {

	private final String name;

	public Sound(String name) { this.name = name; }

	public void play(Player player) { player.playSound(player.getLocation(), name, 1f, 1f); }

}
