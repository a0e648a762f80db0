package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stands in for Bukkit 1.8: a player closes an inventory. */
public class InventoryCloseEvent extends Event
{
	public InventoryCloseEvent(Player player)
	{
		super(player);
	}
}
