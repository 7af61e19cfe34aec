/*
 * Plugin entry point whose onEnable steps must keep their order. The static instance is set first
 * because the BoardMachines constructor reads it, and the config is loaded before anything
 * resolves machine types. The Location serializer and the v2 migration both run before the machine
 * board loads.
 */
package com.calnorex.gslotmachine;

import com.calnorex.gcore.*;
import com.calnorex.gcore.lib.configuration.*;
import com.calnorex.gslotmachine.command.machine.*;
import com.calnorex.gslotmachine.data.machine.*;
import com.calnorex.gslotmachine.lib.serialization.*;
import com.calnorex.gslotmachine.listeners.*;
import com.calnorex.gslotmachine.migration.v3_0.*;

import org.bukkit.*;

public class GSlotMachine extends GPlugin {

	private static GSlotMachine inst;

	public static GSlotMachine inst() { return inst; }

	@Override
	public void onEnable() {
		inst = this;
		loadTexts("texts.yml", TextGSM.values());
		YMLConfiguration config = loadConfigurationFile("config.yml");
		ConfigGSM.load(config);
		SerializerGSM.init();
		new MigrationV3Data().run();
		try {
			// Only a data_backend value of MYSQL, in any case, selects the table; a missing key or
			// any other value keeps JSON files, and a load failure aborts enabling with its cause
			// attached.
			new BoardMachines(config.readString("data_backend.gslotmachine_machines_v3", "JSON").equalsIgnoreCase("MYSQL")).load();
		} catch (Exception exception) {
			throw new IllegalStateException("Couldn't load machines", exception);
		}
		registerCommand("gslotmachine", new CmdCreateMachine(), new CmdDeleteMachine(), new CmdEditMachine(), new CmdListMachines());
		Bukkit.getPluginManager().registerEvents(new PlayerEvents(), this);
	}

}
