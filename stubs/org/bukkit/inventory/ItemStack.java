/*
 * getItemMeta hands out the item's own meta, where Bukkit returns a copy, and toString gives
 * type:data, xamount, the name and the enchantments.
 */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** Stands in for Bukkit 1.8: a stack of items. */
public class ItemStack
{
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type)
	{
		this(type, 1);
	}

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public short getDurability()
	{
		return durability;
	}

	public void setDurability(short durability)
	{
		this.durability = durability;
	}

	public ItemMeta getItemMeta()
	{
		return meta;
	}

	public void setItemMeta(ItemMeta meta)
	{
		this.meta = meta;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level)
	{
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString()
	{
		String name = meta.hasDisplayName() ? " " + meta.getDisplayName().replaceAll("§.", "") : "";
		return type + ":" + durability + " x" + amount + name + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
