package org.bukkit.event;

/** Stands in for Bukkit 1.8: the order of handlers. */
public enum EventPriority
{
	NORMAL, MONITOR
}
