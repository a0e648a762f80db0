package org.bukkit;

/** Stands in for Bukkit 1.8: the item types the plug-in and its default settings use, with their legacy ids. */
public enum Material
{
	/**
	 * Ids not listed here give null, not their Bukkit types.
	 */
	AIR(0), CHEST(54), DIAMOND_BLOCK(57), STAINED_GLASS_PANE(160), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
	IRON_SWORD(267), DIAMOND_SWORD(276), BREAD(297), DIAMOND_CHESTPLATE(311), EMERALD(388);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public static Material getMaterial(int id)
	{
		for (Material material : values()) if (material.id == id) return material;
		return null;
	}
}
