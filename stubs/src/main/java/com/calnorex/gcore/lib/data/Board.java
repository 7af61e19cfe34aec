// gcore stand-in.
package com.calnorex.gcore.lib.data;

import com.calnorex.gcore.*;
import com.calnorex.gcore.lib.bukkit.*;
import com.calnorex.gcore.lib.data.sql.*;
import com.calnorex.gcore.lib.file.*;
import com.calnorex.gcore.migration.v8_0.data.*;
import com.google.gson.*;

import java.io.*;
import java.nio.file.*;
import java.sql.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import java.util.stream.*;

public class Board<T> {

	private final Map<String, T> cache = new ConcurrentHashMap<>();
	private final GPlugin plugin;
	private final Class<T> type;
	private final File folder;
	private final String table, idColumn;
	private final Gson gson;
	private InstantMySQL mysql;

	public Board(GPlugin plugin, Class<T> type, String folder, String table, String idColumn) {
		this.plugin = plugin;
		this.type = type;
		this.folder = new File(plugin.getDataFolder(), folder);
		this.table = table;
		this.idColumn = idColumn;
		this.gson = plugin.createGsonBuilder().setPrettyPrinting().create();
	}

	public void load() throws Exception {
		if (table != null) {
			mysql = GCore.inst().openMySQL();
			ResultSet set = mysql.performGetQuery(plugin, new Query("SELECT " + idColumn + ", data FROM " + table));
			while (set.next()) cache.put(set.getString(1), gson.fromJson(set.getString(2), type));
			set.close();
		} else if (folder.exists()) for (File file : folder.listFiles()) cache.put(FileUtils.getSimpleName(file), gson.fromJson(Files.readString(file.toPath()), type));
	}

	public T getCachedValue(String id) { return cache.get(id); }
	public List<T> copyCacheValues() { return new ArrayList<>(cache.values()); }
	public <R> R streamResultValues(Function<Stream<T>, R> function) { return function.apply(cache.values().stream()); }

	public void putValue(String id, T value) {
		cache.put(id, value);
		try {
			if (mysql != null) mysql.performUpdateQuery(plugin, new Query("REPLACE INTO " + table + " (" + idColumn + ", data) VALUES (?, ?)", id, gson.toJson(value)));
			else {
				folder.mkdirs();
				Files.writeString(new File(folder, id + ".json").toPath(), gson.toJson(value));
			}
		} catch (Exception exception) {
			plugin.getMainLogger().error("Couldn't save " + id + " : " + exception);
		}
	}

	public void deleteElements(BukkitThread thread, Set<String> ids, Runnable done) {
		ids.forEach(cache::remove);
		thread.run(plugin, () -> {
			for (String id : ids) try {
				if (mysql != null) mysql.performUpdateQuery(plugin, new Query("DELETE FROM " + table + " WHERE " + idColumn + " = ?", id));
				else new File(folder, id + ".json").delete();
			} catch (Exception exception) {
				plugin.getMainLogger().error("Couldn't delete " + id + " : " + exception);
			}
			done.run();
		});
	}

}
