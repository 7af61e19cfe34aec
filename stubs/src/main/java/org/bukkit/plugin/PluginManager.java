// Server API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] { listener, method });
		handlers.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
	}

	/**
	 * A handler's exception propagates here; Bukkit logs it and continues with later handlers.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Object[] h : handlers) if (((Method) h[1]).getParameterTypes()[0].isInstance(event)) ((Method) h[1]).invoke(h[0], event);
	}

}
