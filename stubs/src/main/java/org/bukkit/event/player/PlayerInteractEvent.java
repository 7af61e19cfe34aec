// Server API stand-in.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;

/**
 * Bukkit's event is cancellable; this record isn't.
 */
public record PlayerInteractEvent(Player getPlayer, Action getAction, Block getClickedBlock) {}
