// gcore stand-in.
package com.calnorex.gcore.lib.data.sql;

import java.sql.*;

public class Query {

	private final String sql;
	private final Object[] parameters;

	public Query(String sql, Object... parameters) {
		this.sql = sql;
		this.parameters = parameters;
	}

	public static String escapeValue(String value) { return value == null ? "NULL" : "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'"; }

	public PreparedStatement prepare(Connection connection) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < parameters.length; i++) statement.setObject(i + 1, parameters[i]);
		return statement;
	}

}
