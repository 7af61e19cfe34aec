// Server API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

public class Player extends CommandSender implements OfflinePlayer {

	private Location location;
	private int level;
	private final PlayerInventory inventory = new PlayerInventory();
	public Block target;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public boolean teleport(Location location) { this.location = location; return true; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public PlayerInventory getInventory() { return inventory; }
	public void updateInventory() {}
	public void playSound(Location location, String sound, float volume, float pitch) {}
	public void spawnParticle(Particle particle, Location location, int count) {}
	@Override public Player getPlayer() { return this; }
	@Override public boolean isOnline() { return true; }

	/**
	 * Ignores the transparent set and falls back to the block at the player's feet; Bukkit traces
	 * the line of sight.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target != null && target.getWorld() == getWorld() && target.getLocation().distance(location) <= maxDistance ? target : location.getBlock();
	}

}
