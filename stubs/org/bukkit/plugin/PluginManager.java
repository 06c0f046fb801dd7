// Stand-in for Bukkit's PluginManager: registered @EventHandler methods, called in registration order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, m });
			}
		}
	}

	public <T extends Event> T callEvent(T event) {
		// Handlers run in registration order, and priority and ignoreCancelled are ignored, unlike
		// Bukkit, which orders handlers by priority.
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (Exception e) {
					Bukkit.getConsoleSender().sendMessage("Could not pass " + event.getClass().getSimpleName() + " to "
							+ m.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
				}
			}
		}
		if (event instanceof Cancellable) {
			Bukkit.getServer().out.println("[" + event.getClass().getSimpleName() + "] "
					+ (event.isCancelled() ? "cancelled" : "allowed"));
		}
		return event;
	}
}
