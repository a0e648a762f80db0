package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stands in for Bukkit 1.8: a player drops the item in hand. */
public class PlayerDropItemEvent extends Event
{
	public PlayerDropItemEvent(Player player)
	{
		super(player);
	}
}
