/*
 * Slots hold stacks as given; addItem only fills the first empty slot, where Bukkit first tops up
 * matching stacks.
 */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** Stands in for Bukkit 1.8: a titled row of slots; an empty slot holds null. */
public class Inventory
{
	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size)
	{
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle()
	{
		return title;
	}

	public int getSize()
	{
		return items.length;
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public void addItem(ItemStack item)
	{
		for (int i = 0; i < items.length; i++) if (items[i] == null)
		{
			items[i] = item;
			return;
		}
	}

	public void remove(ItemStack item)
	{
		for (int i = 0; i < items.length; i++) if (items[i] == item) items[i] = null;
	}

	public void clear()
	{
		Arrays.fill(items, null);
	}
}
