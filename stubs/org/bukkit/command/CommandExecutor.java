package org.bukkit.command;

/** Stands in for Bukkit 1.8: what runs a command. */
public interface CommandExecutor
{
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
