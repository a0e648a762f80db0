package org.bukkit.inventory;

import org.bukkit.Material;

/** Stands in for Bukkit 1.8: a player's own inventory, whose slot 0 is the hand. */
public class PlayerInventory extends Inventory
{
	public PlayerInventory()
	{
		super("Inventory", 36);
	}

	public ItemStack getItemInHand()
	{
		return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0);
	}
}
