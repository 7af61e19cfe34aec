// Server API stand-in.
package org.bukkit.inventory;

import org.bukkit.*;

public record ItemStack(Material getType) {

	/**
	 * Prints the type name only, unlike Bukkit's ItemStack{TYPE x amount} form.
	 */
	@Override public String toString() { return getType.name(); }

}
