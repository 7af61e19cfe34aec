// Server API stand-in.
package org.bukkit;

import org.bukkit.entity.*;

/**
 * Bukkit's OfflinePlayer also has getUniqueId and more.
 */
public interface OfflinePlayer {

	String getName();
	Player getPlayer();
	boolean isOnline();

}
