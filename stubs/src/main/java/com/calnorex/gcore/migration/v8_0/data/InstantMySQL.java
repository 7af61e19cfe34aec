// gcore stand-in.
package com.calnorex.gcore.migration.v8_0.data;

import com.calnorex.gcore.lib.data.sql.*;

import java.sql.*;

import org.bukkit.plugin.java.*;

public class InstantMySQL {

	private final Connection connection;

	public InstantMySQL(String url, String user, String password) throws SQLException { connection = DriverManager.getConnection(url, user, password); }

	public void performUpdateQuery(JavaPlugin plugin, Query query) throws SQLException {
		try (var statement = query.prepare(connection)) {
			statement.executeUpdate();
		}
	}

	public ResultSet performGetQuery(JavaPlugin plugin, Query query) throws SQLException { return query.prepare(connection).executeQuery(); }
	public void close() throws SQLException { connection.close(); }

}
