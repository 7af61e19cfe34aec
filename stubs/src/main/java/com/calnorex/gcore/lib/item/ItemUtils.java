// gcore stand-in.
package com.calnorex.gcore.lib.item;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class ItemUtils {

	public static void give(Player player, ItemStack stack, boolean dropLeft) { player.getInventory().addItem(stack); }

}
