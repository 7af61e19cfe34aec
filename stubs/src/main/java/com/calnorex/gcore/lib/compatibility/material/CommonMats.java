// gcore stand-in.
package com.calnorex.gcore.lib.compatibility.material;

import org.bukkit.*;

public class CommonMats {

	public static final Mat AIR = new Mat(Material.AIR);

}
