package org.bukkit.command;

/** Stands in for Bukkit 1.8: whoever runs a command; an op has every permission. */
public class CommandSender
{
	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op)
	{
		this.name = name;
		this.op = op;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		return op;
	}

	public void sendMessage(String message)
	{
		System.out.println(name + " is told: " + message.replaceAll("§.", ""));
	}
}
