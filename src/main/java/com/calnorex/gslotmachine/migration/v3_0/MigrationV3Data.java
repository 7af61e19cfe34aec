/*
 * Converts saved v2 slot machines into v3 data. The config's backend setting picks the path. For
 * MySQL it recreates the v3 table and inserts each row of the old table as an id plus JSON. For
 * JSON it reads v2 machine files from an old core backup folder and writes one pretty-printed file
 * per machine under data_v3/machines. Any machine that fails to convert is logged and skipped, and
 * countMod() counts each one that succeeds.
 */
package com.calnorex.gslotmachine.migration.v3_0;

import com.calnorex.gcore.GCore;
import com.calnorex.gcore.lib.concurrency.RWHashMap;
import com.calnorex.gcore.lib.configuration.YMLConfiguration;
import com.calnorex.gcore.lib.data.sql.Query;
import com.calnorex.gcore.lib.file.FileUtils;
import com.calnorex.gcore.lib.migration.BackupBehavior;
import com.calnorex.gcore.lib.migration.Migration;
import com.calnorex.gcore.libs.com.google.gson.Gson;
import com.calnorex.gcore.migration.v8_0.data.InstantMySQL;
import com.calnorex.gslotmachine.GSlotMachine;
import com.calnorex.gslotmachine.data.machine.Machine;
import com.calnorex.gslotmachine.lib.serialization.SerializerGSM;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public final class MigrationV3Data extends Migration {

	public MigrationV3Data() {
		super(GSlotMachine.inst(), null, "v2 -> v3 (data)", "data_v3/migrated_v3.0.0_data.DONTREMOVE");
	}

	// ----------------------------------------
	// migrations
	// ----------------------------------------

	@Override
	public boolean mustMigrate() {
		return true;
	}

	@Override
	protected void doMigrate() throws Throwable {
		// prepare
		YMLConfiguration config = getPlugin().loadConfigurationFile("config.yml");
		// Initialized before any Machine below is serialized to JSON.
		SerializerGSM.init();

		// mysql or json
		if (config.readString("data_backend.gslotmachine_machines_v3", "JSON").equalsIgnoreCase("MYSQL")) {
			// create mysql
			attemptOperation("connecting to MySQL", BackupBehavior.NONE, () -> {
				YMLConfiguration gcoreConfig = GCore.inst().loadConfigurationFile("config.yml");
				String host = gcoreConfig.readMandatoryString("mysql.host");
				String name = gcoreConfig.readMandatoryString("mysql.name");
				String usr = gcoreConfig.readMandatoryString("mysql.machine");
				String pwd = gcoreConfig.readMandatoryString("mysql.pass");
				String customArgs = gcoreConfig.readString("mysql.args", "");
				// allowMultiQueries is needed because the table setup sends DROP and CREATE in one
				// query. customArgs is appended right after it, so any extra arguments must begin
				// with '&'.
				String url = "jdbc:mysql://" + host + "/" + name + "?allowMultiQueries=true" + customArgs;
				mysql = new InstantMySQL(url, usr, pwd);
			});
			attemptOperation("creating MySQL tables", BackupBehavior.NONE, () -> {
				// Drops any existing v3 table, so a rerun starts from an empty table.
				mysql.performUpdateQuery(getPlugin(), new Query(""
						+ "DROP TABLE IF EXISTS gslotmachine_machines_v3;"
						+ "CREATE TABLE gslotmachine_machines_v3("
						+ "machine_id VARCHAR(50) NOT NULL,"
						+ "data LONGTEXT NOT NULL,"
						+ "PRIMARY KEY(machine_id)"
						+ ") ENGINE=InnoDB DEFAULT CHARSET = 'utf8';"));
			});

			// convert board
			attemptOperation("converting MySQL machines board", BackupBehavior.NONE, () -> {
				// fetch saved board from old table
				ResultSet set = mysql.performGetQuery(getPlugin(), new Query("SELECT * FROM gslotmachine_machines"));
				while (set.next()) {
					// Declared outside the try so the error message can name the machine; it stays
					// null if reading the id itself failed.
					String id = null;
					try {
						// deserialize
						id = set.getString("id");
						String type = set.getString("type");
						// The cases column holds a JSON object that maps case-number strings to
						// location strings; the keys are parsed back to ints.
						Map<String, String> casesRaw = gson.fromJson(set.getString("cases"), HashMap.class);
						RWHashMap<Integer, Location> cases = new RWHashMap<>(5, 1f);
						for (String key : casesRaw.keySet()) {
							cases.put(Integer.parseInt(key), unserializeWXYZLocation(casesRaw.get(key)));
						}
						Location button = unserializeWXYZLocation(set.getString("button"));
						Machine machine = new Machine(id, type, cases, button);

						mysql.performUpdateQuery(getPlugin(), new Query(""
								+ "INSERT INTO gslotmachine_machines_v3 (machine_id,data) "
								+ "VALUES (" + Query.escapeValue(id) + ", " + Query.escapeValue(gson.toJson(machine)) + ");"));
						countMod();
					} catch (Throwable exception) {
						error("Couldn't convert saved machine " + id + ", skipping", exception);
					}
				}
				set.close();
			});

			mysql.close();

		} else {
			// convert board
			attemptOperation("converting JSON machines board", BackupBehavior.NONE, () -> {
				// The backup made on the move to v7 is tried first and the legacy folder second;
				// if neither exists, nothing is converted.
				File srcMachines = new File(getPluginFolder().getParentFile() + "/GCore_backup_on_v7/data/machine_machines");
				if (!srcMachines.exists()) {
					srcMachines = new File(getPluginFolder().getParentFile() + "/GCoreLegacy/data/machine_machines");
				}
				File targetMachines = new File(getPluginFolder() + "/data_v3/machines");
				if (srcMachines.exists()) {
					for (File srcMachine : srcMachines.listFiles()) {
						try {
							// deserialize
							String id = FileUtils.getSimpleName(srcMachine);
							V2Machine v2; try (FileReader reader = new FileReader(srcMachine)) { v2 = gson.fromJson(reader, V2Machine.class); }
							RWHashMap<Integer, Location> cases = new RWHashMap<>(5, 1f);
							for (String key : v2.cases.keySet()) {
								cases.put(Integer.parseInt(key), unserializeWXYZLocation(v2.cases.get(key)));
							}
							Location button = unserializeWXYZLocation(v2.button);
							Machine machine = new Machine(id, v2.type, cases, button);

							// save new
							toJson(machine, new File(targetMachines + "/" + machine.getId() + ".json"));
							countMod();
						} catch (Throwable exception) {
							error("Couldn't convert saved machine " + FileUtils.getSimpleName(srcMachine) + ", skipping", exception);
						}
					}
				}
			});
		}
	}

	private final Gson gson = getPlugin().createGsonBuilder().create();
	private final Gson prettyGson = getPlugin().createGsonBuilder().setPrettyPrinting().create();

	/**
	 * Creates the parent folders and resets the file before writing the object as pretty-printed
	 * JSON.
	 */
	private void toJson(Object object, File file) throws IOException {
		// reset file
		file.getParentFile().mkdirs();
		FileUtils.reset(file);
		// write
		try (FileWriter writer = new FileWriter(file)) { prettyGson.toJson(object, writer); }
	}

	// ----------------------------------------
	// mysql
	// ----------------------------------------

	private InstantMySQL mysql = null;

	// ----------------------------------------
	// locations unserialization
	// ----------------------------------------

	@SuppressWarnings({ "deprecation" })
	private static Location unserializeWXYZLocation(String wxyzLocation) {
		// Null, empty or the literal "null" give no location, and so does a world that is not
		// loaded.
		if (wxyzLocation == null || wxyzLocation.isEmpty() || wxyzLocation.equals("null")) {
			return null;
		}
		String[] split = wxyzLocation.split(",");
		World world = Bukkit.getWorld(split[0]);
		if (world == null) {
			return null;
		}
		double x = Double.parseDouble(split[1]);
		double y = Double.parseDouble(split[2]);
		double z = Double.parseDouble(split[3]);
		// The format is world,x,y,z with an optional yaw,pitch; "world,10,64,-3" gives yaw 90 and
		// pitch 0.
		float yaw = 90;
		float pitch = 0;
		// When more than four parts are present, both yaw and pitch are read.
		if (split.length > 4) {
			yaw = Float.parseFloat(split[4]);
			pitch = Float.parseFloat(split[5]);
		}
		return new Location(world, x, y, z, yaw, pitch);
	}

}
