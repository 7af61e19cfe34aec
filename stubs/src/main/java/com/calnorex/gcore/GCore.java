// gcore stand-in.
package com.calnorex.gcore;

import com.calnorex.gcore.lib.configuration.*;
import com.calnorex.gcore.migration.v8_0.data.*;

import java.sql.*;

public class GCore extends GPlugin {

	private static GCore inst;

	public static GCore inst() { return inst == null ? inst = new GCore() : inst; }

	public InstantMySQL openMySQL() throws SQLException {
		YMLConfiguration config = loadConfigurationFile("config.yml");
		return new InstantMySQL("jdbc:mysql://" + config.readMandatoryString("mysql.host") + "/" + config.readMandatoryString("mysql.name") + "?" + config.readString("mysql.args", ""), config.readMandatoryString("mysql.machine"), config.readMandatoryString("mysql.pass"));
	}

}
