/*
 * Handlers run in registration order with priority ignored, where Bukkit sorts by priority and
 * logs handler errors rather than rethrowing them.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stands in for Bukkit 1.8: keeps the listeners and passes each event to their handlers of its class. */
public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	public <T extends Event> T callEvent(T event)
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterTypes()[0] != event.getClass()) continue;
				try
				{
					method.invoke(listener, event);
				}
				catch (ReflectiveOperationException e)
				{
					throw new IllegalStateException(e.getCause());
				}
			}
		}
		return event;
	}
}
