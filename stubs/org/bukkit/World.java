package org.bukkit;

import org.bukkit.entity.Player;

/** Stands in for Bukkit 1.8: the one world, where every online player hears what is played. */
public class World
{
	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		for (Player player : Bukkit.getOnlinePlayers()) player.playSound(location, sound, volume, pitch);
	}
}
