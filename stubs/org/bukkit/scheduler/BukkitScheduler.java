package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Stands in for Bukkit 1.8: runs each delayed task once, when the server's ticks reach it. */
public class BukkitScheduler
{
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long tick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay)
	{
		tasks.put(task, tick + delay);
		// Returns a count of tasks, not a unique id as Bukkit does.
		return tasks.size();
	}

	public void tick(long ticks)
	{
		for (long end = tick + ticks; tick < end;)
		{
			tick++;
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet()))
			{
				if (tasks.get(task) > tick) continue;
				tasks.remove(task);
				task.run();
			}
		}
	}
}
