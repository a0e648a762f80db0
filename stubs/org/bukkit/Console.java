/*
 * Turns each typed line into a join, a scheduler wait, a command run or an event on the loaded
 * plug-in, and prints what follows.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stands in for a Bukkit 1.8 server's console: loads the plug-in into plugins/ under the working folder,
 * then runs one action a line from standard input.
 */
public class Console
{
	private static final String USE = "Use: join NAME [op] | wait TICKS | NAME /lcrate ARGS... | NAME use | NAME click SLOT (27+: own) [left|right|shift|middle]"
			+ " | NAME drop | NAME close | NAME die | NAME inv";

	public static void main(String[] args) throws Exception
	{
		JavaPlugin plugin = Bukkit.load(new File("."));
		System.out.println(USE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;)
		{
			try
			{
				if (!run(plugin, line.trim().split("\\s+"))) System.out.println(USE);
			}
			catch (RuntimeException e)
			{
				System.out.println("Error: " + e);
			}
		}
	}

	private static boolean run(JavaPlugin plugin, String[] words)
	{
		if (words.length < 2) return words[0].isEmpty();
		Player player = Bukkit.getPlayer(words[0]);
		PluginManager events = Bukkit.getPluginManager();
		String action = words[1];
		if (words[0].equals("join"))
			System.out.println(Bukkit.join(action, words.length > 2 && words[2].equals("op")).getName() + " joined.");
		else if (words[0].equals("wait"))
			Bukkit.getScheduler().tick(Long.parseLong(action));
		else if (player == null)
			return false;
		else if (action.startsWith("/") && plugin.getCommand(action.substring(1)) != null)
			plugin.getCommand(action.substring(1)).execute(player, Arrays.copyOfRange(words, 2, words.length));
		else if (action.equals("use"))
			events.callEvent(new PlayerInteractEvent(player));
		else if (action.equals("click") && words.length > 2 && player.getOpenInventory() != null)
		{
			Inventory open = player.getOpenInventory();
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent click = events.callEvent(new InventoryClickEvent(player, open, slot, words.length > 3 ? words[3] : "left"));
			// An uncancelled left or right click moves the clicked stack whole into the player's
			// own inventory; Bukkit instead puts it on the cursor, and a shift-click moves it
			// across.
			if (click.isCancelled() || !(click.isLeftClick() || click.isRightClick()) || click.getCurrentItem() == null) return true;
			player.getInventory().addItem(click.getCurrentItem());
			click.setCurrentItem(null);
		}
		else if (action.equals("drop"))
		{
			ItemStack hand = player.getItemInHand();
			boolean cancelled = events.callEvent(new PlayerDropItemEvent(player)).isCancelled();
			// The whole hand stack goes here, where Bukkit's drop key drops one item.
			if (!cancelled) player.getInventory().setItem(0, null);
			System.out.println(player.getName() + (cancelled ? " may not drop " : " drops ") + hand + ".");
		}
		else if (action.equals("close"))
			player.closeInventory();
		else if (action.equals("die"))
		{
			List<ItemStack> drops = new ArrayList<ItemStack>();
			for (int i = 0; i < player.getInventory().getSize(); i++) if (player.getInventory().getItem(i) != null) drops.add(player.getInventory().getItem(i));
			player.getInventory().clear();
			System.out.println(player.getName() + " died and drops " + events.callEvent(new PlayerDeathEvent(player, drops)).getDrops() + ".");
		}
		else if (action.equals("inv"))
		{
			print(player.getName() + "'s inventory:", player.getInventory());
			if (player.getOpenInventory() != null) print("Open: " + player.getOpenInventory().getTitle().replaceAll("§.", ""), player.getOpenInventory());
		}
		else
			return false;
		return true;
	}

	private static void print(String heading, Inventory inventory)
	{
		System.out.println(heading);
		for (int i = 0; i < inventory.getSize(); i++) if (inventory.getItem(i) != null) System.out.println("  " + i + ": " + inventory.getItem(i));
	}
}
