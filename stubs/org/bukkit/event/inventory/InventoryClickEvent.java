/*
 * Maps raw slots past the open inventory straight onto the player's own, so 27 of a 27-slot menu
 * is the hand, where Bukkit puts the hotbar last.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stands in for Bukkit 1.8: a click (left, right, shift or middle) on a raw slot: the open inventory's, then the player's own. */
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

	public int getRawSlot()
	{
		return slot;
	}

	public int getSlot()
	{
		return slot < inventory.getSize() ? slot : slot - inventory.getSize();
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

	private Inventory clicked()
	{
		return slot < inventory.getSize() ? inventory : getPlayer().getInventory();
	}

	public ItemStack getCurrentItem()
	{
		return clicked().getItem(getSlot());
	}

	public void setCurrentItem(ItemStack item)
	{
		clicked().setItem(getSlot(), item);
	}
}
