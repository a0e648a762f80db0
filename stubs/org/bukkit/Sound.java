package org.bukkit;

/** Stands in for Bukkit 1.8: the sounds the plug-in plays. */
public enum Sound
{
	ANVIL_LAND, ANVIL_USE, BAT_TAKEOFF, BURP, CHEST_CLOSE, CHEST_OPEN, CHICKEN_EGG_POP, ENDERDRAGON_DEATH, LEVEL_UP
}
