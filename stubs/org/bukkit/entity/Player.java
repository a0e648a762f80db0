/*
 * A player whose open inventory is null when none is open, where Bukkit then gives the player's
 * own view; closing fires the close event first.
 */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stands in for Bukkit 1.8: an online player, with an inventory and at most one other inventory open. */
public class Player extends CommandSender
{
	private static final World world = new World();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;

	public Player(String name, boolean op)
	{
		super(name, op);
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		return inventory.getItemInHand();
	}

	public Inventory getOpenInventory()
	{
		return open;
	}

	public void openInventory(Inventory inventory)
	{
		closeInventory();
		open = inventory;
	}

	public void closeInventory()
	{
		if (open == null) return;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
		open = null;
	}

	public void updateInventory()
	{
	}

	public World getWorld()
	{
		return world;
	}

	public Location getLocation()
	{
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		System.out.println(getName() + " hears " + sound);
	}
}
