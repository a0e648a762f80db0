package org.bukkit.event;

import org.bukkit.entity.Player;

/** Stands in for Bukkit 1.8: the base of the events, holding the player and whether a handler cancelled it. */
public class Event
{
	private final Player player;
	private boolean cancelled;

	public Event(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
