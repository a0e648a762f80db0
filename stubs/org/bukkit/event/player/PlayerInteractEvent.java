package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stands in for Bukkit 1.8: a player uses the item in hand. */
public class PlayerInteractEvent extends Event
{
	public PlayerInteractEvent(Player player)
	{
		super(player);
	}
}
