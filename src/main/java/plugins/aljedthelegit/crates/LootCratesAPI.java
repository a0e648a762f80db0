/*
 * Gives a player a stack of chests named after the configured Loot-Crate.Name, the same item the
 * crate listener opens, then refreshes the player's inventory.
 */
package plugins.aljedthelegit.crates;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LootCratesAPI 
{
	/**
	 * Give player lootcrate
	 * @param player
	 * @param amount
	 */
	public static void giveCrate(Player player, int amount)
	{
		ItemStack is = new ItemStack(Material.CHEST);
		is.setAmount(amount);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', CratesPlugin.getInstance().settingsConfig.getString("Loot-Crate.Name")));
		is.setItemMeta(im);
		player.getInventory().addItem(is);
		player.updateInventory();
	}
	
}
