// Server API stand-in.
package org.bukkit.block;

import org.bukkit.*;

/**
 * A record here; Bukkit's Block is an interface.
 */
public record Block(World getWorld, int x, int y, int z) {

	public Location getLocation() { return new Location(getWorld, x, y, z); }
	public Material getType() { return getWorld.blocks.getOrDefault(getLocation(), Material.AIR); }
	public void setType(Material type) { getWorld.blocks.put(getLocation(), type); }

}
