// Server API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class World {

	private final String name;
	public final Map<Location, Material> blocks = new HashMap<>();
	private final List<Item> entities = new ArrayList<>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
	public List<Item> getEntities() { return entities; }
	public List<Player> getPlayers() { return Bukkit.getOnlinePlayers().stream().filter(p -> p.getWorld() == this).map(p -> (Player) p).toList(); }

	/**
	 * The location is ignored here, unlike Bukkit, which spawns the item there.
	 */
	public Item dropItem(Location location, ItemStack stack) {
		Item item = new Item(this, stack);
		entities.add(item);
		return item;
	}

}
