// gcore stand-in.
package com.calnorex.gcore.lib.compatibility.material;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.inventory.*;

public class Mat {

	private final Material material;

	public Mat(Material material) { this.material = material; }

	public static Mat of(String name) { return new Mat(Material.valueOf(name.toUpperCase())); }
	public static Mat fromBlock(Block block) { return new Mat(block.getType()); }
	public Mat orAir() { return this; }
	public Mat getData() { return this; }
	public String getDataName() { return material.name(); }
	public boolean isAir() { return material == Material.AIR; }
	public boolean canHaveItem() { return material.isItem(); }
	public ItemStack newStack() { return new ItemStack(material); }
	public void setBlock(Block block) { block.setType(material); }

}
