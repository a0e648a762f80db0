package org.bukkit.enchantments;

/** Stands in for Bukkit 1.8: the enchantments the default settings use, with their legacy ids. */
public enum Enchantment
{
	PROTECTION_ENVIRONMENTAL(0), THORNS(7), DAMAGE_ALL(16), KNOCKBACK(19), FIRE_ASPECT(20), DURABILITY(34);

	private final int id;

	Enchantment(int id)
	{
		this.id = id;
	}

	public static Enchantment getById(int id)
	{
		for (Enchantment enchantment : values()) if (enchantment.id == id) return enchantment;
		return null;
	}
}
