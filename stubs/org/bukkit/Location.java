package org.bukkit;

/** Stands in for Bukkit 1.8: a position; the stand-in server has no map, so it holds none. */
public class Location
{
}
