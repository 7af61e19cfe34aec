// gcore stand-in.
package com.calnorex.gcore.lib.string.placeholder;

import java.util.*;
import java.util.function.*;

import org.bukkit.entity.*;

public class Replacer {

	private final Map<String, Supplier<?>> values = new LinkedHashMap<>();

	public static Replacer of(Player player) { return ofPlayer(() -> player); }
	public static Replacer ofPlayer(Supplier<Player> player) { return new Replacer().with("{player}", () -> player.get().getName()); }

	public Replacer with(String key, Supplier<?> value) {
		values.put(key, value);
		return this;
	}

	public Replacer cloneReplacer() {
		Replacer clone = new Replacer();
		clone.values.putAll(values);
		return clone;
	}

	public String apply(String line) {
		for (Map.Entry<String, Supplier<?>> entry : values.entrySet()) {
			if (!line.contains(entry.getKey())) continue;
			Object value = entry.getValue().get();
			line = line.replace(entry.getKey(), value instanceof List ? String.join("\n", (List<String>) value) : String.valueOf(value));
		}
		return line;
	}

}
