// gcore stand-in.
package com.calnorex.gcore.lib.serialization;

import com.google.gson.*;
import com.google.gson.reflect.*;
import com.google.gson.stream.*;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

import org.bukkit.*;

public class Serializer<T> extends TypeAdapter<T> {

	private static final Map<Class<?>, Serializer<?>> REGISTRY = new ConcurrentHashMap<>();
	public static final Serializer<Location> LOCATION = new Serializer<>(l -> l.getWorld().getName() + "," + l.getX() + "," + l.getY() + "," + l.getZ() + "," + l.getYaw() + "," + l.getPitch(), s -> {
		String[] p = s.split(",");
		return new Location(Bukkit.getWorld(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3]), Float.parseFloat(p[4]), Float.parseFloat(p[5]));
	});
	@SuppressWarnings("unchecked")
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override public <A> TypeAdapter<A> create(Gson gson, TypeToken<A> type) { return REGISTRY.containsKey(type.getRawType()) ? (TypeAdapter<A>) REGISTRY.get(type.getRawType()).nullSafe() : null; }
	};

	private final Function<T, String> serializer;
	private final Function<String, T> deserializer;

	public Serializer(Function<T, String> serializer, Function<String, T> deserializer) {
		this.serializer = serializer;
		this.deserializer = deserializer;
	}

	public static <T> void register(Class<T> type, Serializer<T> serializer) { REGISTRY.put(type, serializer); }
	public String serialize(T value) { return serializer.apply(value); }
	@Override public void write(JsonWriter out, T value) throws IOException { out.value(serialize(value)); }
	@Override public T read(JsonReader in) throws IOException { return deserializer.apply(in.nextString()); }

}
