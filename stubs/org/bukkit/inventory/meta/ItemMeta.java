package org.bukkit.inventory.meta;

import java.util.List;

/** Stands in for Bukkit 1.8: an item's display name and lore. */
public class ItemMeta
{
	private String displayName;
	private List<String> lore;

	public boolean hasDisplayName()
	{
		return displayName != null;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore;
	}
}
