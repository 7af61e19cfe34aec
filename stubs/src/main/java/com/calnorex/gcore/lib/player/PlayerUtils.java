// gcore stand-in.
package com.calnorex.gcore.lib.player;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;

public class PlayerUtils {

	public static List<Player> getOnline() { return new ArrayList<>(Bukkit.getOnlinePlayers()); }

}
