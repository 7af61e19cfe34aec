// Server API stand-in.
package org.bukkit;

public enum Material {

	/**
	 * Bukkit's Material enum has hundreds of constants; this stub has six, so valueOf throws for
	 * most real names.
	 */
	AIR, STONE, GLASS, STONE_BUTTON, DIAMOND, GOLD_INGOT;

	public boolean isItem() { return this != AIR; }

}
