package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stands in for Bukkit 1.8: a click (left, right, shift or middle) on a slot of the inventory a player has open. */
public class InventoryClickEvent extends Event
{
	private final Inventory inventory;
	private final int slot;
	private final String click;

	public InventoryClickEvent(Player player, Inventory inventory, int slot, String click)
	{
		super(player);
		this.inventory = inventory;
		this.slot = slot;
		this.click = click;
	}

	public Player getWhoClicked()
	{
		return getPlayer();
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public int getSlot()
	{
		return slot;
	}

	public boolean isLeftClick()
	{
		return click.equals("left") || isShiftClick();
	}

	public boolean isRightClick()
	{
		return click.equals("right");
	}

	public boolean isShiftClick()
	{
		return click.equals("shift");
	}

	public ItemStack getCurrentItem()
	{
		return inventory.getItem(slot);
	}

	public void setCurrentItem(ItemStack item)
	{
		inventory.setItem(slot, item);
	}
}
