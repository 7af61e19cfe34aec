/*
 * Registers the Location serializer; onEnable calls this before any machine is loaded.
 */
package com.calnorex.gslotmachine.lib.serialization;

import com.calnorex.gcore.lib.serialization.*;

import org.bukkit.*;

public class SerializerGSM {

	public static void init() { Serializer.register(Location.class, Serializer.LOCATION); }

}
