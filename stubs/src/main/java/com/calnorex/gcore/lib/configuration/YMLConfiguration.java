// gcore stand-in.
package com.calnorex.gcore.lib.configuration;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class YMLConfiguration {

	private Map<String, Object> values = Map.of();

	public YMLConfiguration(File file) {
		if (file.exists()) try (Reader reader = new FileReader(file)) {
			values = new Yaml().load(reader);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
		return (T) value;
	}

	public String readString(String path, String def) {
		Object value = get(path);
		return value == null ? def : String.valueOf(value);
	}

	public String readMandatoryString(String path) {
		String value = readString(path, null);
		if (value == null) throw new IllegalStateException("missing setting " + path);
		return value;
	}

}
