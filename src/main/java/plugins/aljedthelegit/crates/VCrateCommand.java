/*
 * Handles "/lcrate give {player} {amount}". After a permission check, a matching online player
 * receives a chest stack named from Loot-Crate.Name, built the same way as in
 * LootCratesAPI.giveCrate. Any other form of the command gets the usage line.
 */
package plugins.aljedthelegit.crates;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * /lcrate command
 *
 */
public class VCrateCommand implements CommandExecutor 
{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
	{
		if (!sender.hasPermission("lcrate.give")) 
		{
			sender.sendMessage("§4Error: §cNo permission.");
			// This is the only path that returns false, which lets Bukkit also show the command's
			// registered usage text.
			return false;
		}

		if (args.length == 0) 
		{
			sender.sendMessage("§4Usage: §c/lcrate give {player} {amount}.");
		} 
		else if ((args.length >= 1) && (args[0].equalsIgnoreCase("give"))) 
		{
			if (args.length == 3) 
			{
				Player target = Bukkit.getPlayer(args[1]);
				if (target != null) 
				{	
					if (isInt(args[2])) 
					{
						int amount = Integer.parseInt(args[2]);

						ItemStack is = new ItemStack(Material.CHEST);
						is.setAmount(amount);
						ItemMeta im = is.getItemMeta();
						im.setDisplayName(ChatColor.translateAlternateColorCodes('&', CratesPlugin.getInstance().settingsConfig.getString("Loot-Crate.Name")));
						is.setItemMeta(im);
						target.getInventory().addItem(is);
						target.updateInventory();

					} 
					else 
					{
						sender.sendMessage("§4Usage: §c/lcrate give {player} {amount}.");
					}
				} 
				else 
				{
					sender.sendMessage("§4Error: §cNo permission.");
				}
			} 
			else 
			{
				sender.sendMessage("§4Usage: §c/lcrate give {player} {amount}.");
			}
		} 
		else 
		{
			sender.sendMessage("§4Usage: §c/lcrate give {player} {amount}.");
		}
		return true;
	}

	/**
	 * Any text that Integer.parseInt accepts counts as valid, including zero and negative numbers.
	 */
	private boolean isInt(String s) 
	{
		try 
		{
			Integer.parseInt(s);
		} catch (NumberFormatException nfe) 
		{
			return false;
		}
		return true;
	}
	
}
