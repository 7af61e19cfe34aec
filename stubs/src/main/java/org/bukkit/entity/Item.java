// Server API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.util.*;

public class Item {

	private final World world;
	private ItemStack stack;

	public Item(World world, ItemStack stack) {
		this.world = world;
		this.stack = stack;
	}

	public void setItemStack(ItemStack stack) { this.stack = stack; }
	/**
	 * Pickup delay and velocity are ignored here, unlike Bukkit.
	 */
	public void setPickupDelay(int ticks) {}
	public void setVelocity(Vector velocity) {}
	public void remove() { world.getEntities().remove(this); }
	@Override public String toString() { return stack.toString(); }

}
