// Server API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory extends ArrayList<ItemStack> {

	/**
	 * Never fills up here; Bukkit returns what didn't fit.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		addAll(List.of(items));
		return new HashMap<>();
	}

}
