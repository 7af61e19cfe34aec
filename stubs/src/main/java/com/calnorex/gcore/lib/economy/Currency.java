// gcore stand-in.
package com.calnorex.gcore.lib.economy;

import org.bukkit.entity.*;

public enum Currency {

	XP_LEVEL;

	public double get(Player player) { return player.getLevel(); }
	public void take(Player player, double amount) { player.setLevel(player.getLevel() - (int) Math.ceil(amount)); }

}
