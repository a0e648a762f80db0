/*
 * Static server state that each load resets, with exact, case-blind player lookup, where Bukkit's
 * getPlayer also matches the beginning of a name.
 */
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Stands in for Bukkit 1.8: the server's state (online players, listeners, tasks) and its loading of the plug-in. */
public final class Bukkit
{
	private static final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private static PluginManager pluginManager = new PluginManager();
	private static BukkitScheduler scheduler = new BukkitScheduler();

	public static JavaPlugin load(File folder) throws Exception
	{
		players.clear();
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		return JavaPlugin.load(folder);
	}

	public static Player join(String name, boolean op)
	{
		Player player = new Player(name, op);
		players.put(name.toLowerCase(), player);
		return player;
	}

	public static Player getPlayer(String name)
	{
		return players.get(name.toLowerCase());
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return players.values();
	}

	public static PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public static BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public static Inventory createInventory(Object owner, int size, String title)
	{
		return new Inventory(title, size);
	}
}
