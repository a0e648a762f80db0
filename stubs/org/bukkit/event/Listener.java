package org.bukkit.event;

/** Stands in for Bukkit 1.8: a class whose @EventHandler methods the plugin manager calls. */
public interface Listener
{
}
