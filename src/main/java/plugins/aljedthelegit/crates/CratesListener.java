/*
 * Drives the loot crate flow. Interacting while holding a chest whose display name matches the
 * configured Loot-Crate.Name opens a 27-slot picker. Four clicks in the picker record slot indices
 * in the slot maps, and the fourth click opens a Loot window of random stained glass panes. After
 * 40 ticks only the four picked slots hold panes, one crate leaves the hand, and clicking a pane
 * turns its color into a reward from that tier's Possible-Loot list. All shared state is kept in
 * name-keyed maps and lists.
 */
package plugins.aljedthelegit.crates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Crates listener
 * 
 */
public class CratesListener implements Listener 
{
	/**
	 * Number of mystery chests each player has picked so far
	 */
	public final Map<String, Integer> selected = new HashMap<String, Integer>();

	/**
	 * Slot index of each player's first pick, keyed by name; it is read and then removed when the
	 * fourth pick is made.
	 */
	public final Map<String, Integer> slot1 = new HashMap<String, Integer>();

	/**
	 * Slot index of the second pick, handled the same way as slot1.
	 */
	public final Map<String, Integer> slot2 = new HashMap<String, Integer>();

	/**
	 * Slot index of the third pick, handled the same way as slot1.
	 */
	public final Map<String, Integer> slot3 = new HashMap<String, Integer>();

	/**
	 * Slot index of the fourth pick, handled the same way as slot1.
	 */
	public final Map<String, Integer> slot4 = new HashMap<String, Integer>();
	
	/**
	 *  Players whose loot is still being revealed and cannot pick yet.
	 */
	public final List<String> cantSel = new ArrayList<String>();

	/**
	 * Disable drop item event
	 */
	public final List<String> cantDrop = new ArrayList<String>();

	
	/**
	 * Opens the mystery chest menu when interacting while holding a loot crate
	 * 
	 * @param e
	 */
	@EventHandler
	public void onCrate(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		// The match checks the type, that a display name is present, and a case-insensitive
		// comparison with the color-translated config name, so any chest given that name counts as
		// a crate.
		if (p.getItemInHand().getType() == Material.CHEST && p.getItemInHand().getItemMeta().hasDisplayName() && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', CratesPlugin.getInstance().settingsConfig.getString("Loot-Crate.Name"))))
		{
			p.getWorld().playSound(p.getLocation(), Sound.CHEST_OPEN, 0.1F, 1);

			// The picker's title is the same translated name, and onInventoryClick recognises the
			// picker only by this title.
			Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', CratesPlugin.getInstance().settingsConfig.getString("Loot-Crate.Name")));

			for (int i = 0; i < 27; i++) 
			{
				// A stack size of i + 1 numbers the chests by slot: slot 0 shows one chest and
				// slot 26 shows 27.
				ItemStack is = new ItemStack(Material.CHEST, i + 1);
				ItemMeta im = is.getItemMeta();
				im.setDisplayName("§e§l???");
				List<String> lore = new ArrayList<String>();
				lore.add("§7Choose 4 mystery chests and your loot will be revealed!");
				im.setLore(lore);
				is.setItemMeta(im);

				inv.setItem(i, is);

			}
			p.openInventory(inv);
			p.updateInventory();
			// Item drops stay blocked from here until playerCloseInv sees this player close an
			// inventory.
			cantDrop.add(p.getName());

			// Cancelling stops the held chest from being used in a normal interaction, such as
			// being placed.
			e.setCancelled(true);
		}

	}
	
	/**
	 * Handle inventory clicks
	 * 
	 * @param e
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e)
	{
		// The state maps are keyed by player name, so clicks from anything other than a player are
		// ignored.
		if (!(e.getWhoClicked() instanceof Player)) return;

		final Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', CratesPlugin.getInstance().settingsConfig.getString("Loot-Crate.Name")))) 
		{
			// Other kinds of click return before the cancel at the end of this branch, so they go
			// ahead untouched.
			if (!(e.isRightClick() || e.isLeftClick() || e.isShiftClick())) return;
			// Only chests in the top inventory count as picks; raw slots at or beyond its size
			// belong to the player's own inventory, and those clicks drop to the cancel below.
			if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.CHEST && e.getRawSlot() < e.getInventory().getSize()) 
			{
				// The first pick has no counter yet, so the counter starts at 1. Each accepted
				// pick replaces the chest with air, so the same slot fails the chest check and
				// cannot be picked twice.
				if (!selected.containsKey(p.getName())) 
				{
					selected.put(p.getName(), 1);
					slot1.put(p.getName(), e.getSlot());
					e.setCurrentItem(new ItemStack(Material.AIR));
					p.updateInventory();
					p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 0.1F, 1);
				} 
				else 
				{
					// Later picks raise the counter, and its new value of 2, 3 or 4 chooses which
					// slot map receives this slot.
					selected.put(p.getName(), selected.get(p.getName()) + 1);

					if (selected.get(p.getName()) == 2) 
					{
						slot2.put(p.getName(), e.getSlot());
						e.setCurrentItem(new ItemStack(Material.AIR));
						p.updateInventory();
						p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 0.1F, 1);
					} 
					else if (selected.get(p.getName()) == 3) 
					{
						slot3.put(p.getName(), e.getSlot());
						e.setCurrentItem(new ItemStack(Material.AIR));
						p.updateInventory();
						p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 0.1F, 1);
					}
					else if (selected.get(p.getName()) == 4) 
					{
						slot4.put(p.getName(), e.getSlot());
						e.setCurrentItem(new ItemStack(Material.AIR));
						p.updateInventory();
						p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 0.1F, 1);

						// The counter is removed at the fourth pick, so the next crate starts
						// again at 1.
						selected.remove(p.getName());
						// Closing fires an InventoryCloseEvent, which lets playerCloseInv lift
						// this player's drop block.
						p.closeInventory();

						// This title is the one the else-if branch below uses to recognise the
						// Loot window.
						final Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', "&0&l&k||&6&l&oLoot&0&l&k||"));
						// Local copies shadow the fields, so the delayed task can still read the
						// slots after the maps are cleared at the end of this branch.
						final int slot1 = this.slot1.get(p.getName());
						final int slot2 = this.slot2.get(p.getName());
						final int slot3 = this.slot3.get(p.getName());
						final int slot4 = this.slot4.get(p.getName());

						// Fills the 23 unpicked slots with random panes and leaves the picked
						// slots empty during the reveal; picks 0, 5, 9 and 26 leave exactly those
						// four slots blank.
						for (int i = 0; i < 27; i++) 
						{
							if (i !=slot1 && i!=slot2 && i !=slot3 && i !=slot4) 
							{
								inv.setItem(i, getLootItem());
							}
						}

						p.openInventory(inv);
						p.updateInventory();
						p.playSound(p.getLocation(), Sound.ANVIL_LAND, 0.1F, 1);

						// Clicks in the Loot window stay cancelled until the delayed task removes
						// this entry.
						cantSel.add(p.getName());
						// The held stack is captured here for the delayed task to reduce.
						final ItemStack crate = p.getItemInHand();
						// The task runs 40 ticks later on the main server thread.
						Bukkit.getScheduler().scheduleSyncDelayedTask(CratesPlugin.getInstance(), new Runnable() 
						{
							@Override
							public void run() 
							{
								// Wipes the reveal panes, lifts the click block, then fills only
								// the four picked slots with fresh panes, leaving the player four
								// panes to click.
								inv.clear();
								p.updateInventory();
								cantSel.remove(p.getName());

								inv.setItem(slot1, getLootItem());
								inv.setItem(slot2, getLootItem());
								inv.setItem(slot3, getLootItem());
								inv.setItem(slot4, getLootItem());

								p.updateInventory();

								// Takes away one crate: a stack of 3 becomes 2, while a single
								// crate is removed from the inventory and the captured stack is
								// set to air.
								if (crate.getAmount() > 1) 
								{
									crate.setAmount(crate.getAmount() - 1);
								} 
								else 
								{
									p.getInventory().remove(crate);
									crate.setType(Material.AIR);
								}
								p.updateInventory();
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 0.5F, 1);

							}
						}, 40L);

						// The slot maps are cleared at once because the task already holds the
						// four ints it needs.
						this.slot1.remove(p.getName());
						this.slot2.remove(p.getName());
						this.slot3.remove(p.getName());
						this.slot4.remove(p.getName());
					}
				}
			} 
			else 
			{
				e.setCancelled(true);
			}
			// Every qualifying click in the picker is cancelled, whether or not it was a pick, so
			// nothing can be moved out of it.
			e.setCancelled(true);
		} 
		else if (e.getInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&0&l&k||&6&l&oLoot&0&l&k||"))) 
		{
			if (!(e.isLeftClick() || e.isRightClick() || e.isShiftClick())) return;
			// During the 40-tick reveal every click is cancelled.
			if (cantSel.contains(p.getName())) 
			{
				e.setCancelled(true);
				return;
			}
			// Anything that is not a pane in the top inventory returns uncancelled; once a reward
			// has replaced a pane, later clicks on it fail this check, so the reward can be taken.
			if (e.getCurrentItem() == null || e.getCurrentItem().getType() != Material.STAINED_GLASS_PANE || e.getRawSlot() >= e.getInventory().getSize()) return;
			// The pane's color value picks the tier, mirroring getLootItem (14 Mega, 3 Super, 13
			// Rare, 7 Uncommon, 15 Basic); the reward replaces the pane in place, and cancelling
			// keeps the pane off the cursor.
			if (e.getCurrentItem().getDurability() == 3) 
			{
				e.setCancelled(true);
				e.setCurrentItem(rewardItem("Super-Rare-Loot"));
				p.updateInventory();
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 0.5F, 1);
			} 
			else if (e.getCurrentItem().getDurability() == 14) 
			{
				e.setCancelled(true);
				e.setCurrentItem(rewardItem("Mega-Rare-Loot"));
				p.updateInventory();
				p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 0.5F, 1);
			} 
			else if (e.getCurrentItem().getDurability() == 13) 
			{
				e.setCancelled(true);
				e.setCurrentItem(rewardItem("Rare-Loot"));
				p.updateInventory();
				p.playSound(p.getLocation(), Sound.ANVIL_USE, 0.5F, 1);
			} 
			else if (e.getCurrentItem().getDurability() == 7) 
			{	
				e.setCancelled(true);
				e.setCurrentItem(rewardItem("Uncommon-Loot"));
				p.updateInventory();
				p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 0.5F, 1);
			} 
			else if (e.getCurrentItem().getDurability() == 15) 
			{
				e.setCancelled(true);
				e.setCurrentItem(rewardItem("Basic-Loot"));
				p.updateInventory();
				p.playSound(p.getLocation(), Sound.BURP, 0.5F, 1);
			}
		}
	}

	/**
	 * Disable items from dropping
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerDropItem(PlayerDropItemEvent e)
	{
		Player p = e.getPlayer();
		// Drops are cancelled only for players in cantDrop, that is, those who opened a picker and
		// have not closed an inventory since.
		if (!cantDrop.contains(p.getName())) return;
		e.setCancelled(true);
		p.updateInventory();
	}

	/**
	 * Re-enable item drops when the inventory is closed
	 *
	 * @param e
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void playerCloseInv(InventoryCloseEvent e)
	{
		// Any inventory close, not only a crate window, ends the drop block and plays the close
		// sound.
		Player p = (Player) e.getPlayer();
		if (cantDrop.contains(p.getName())) 
		{
			cantDrop.remove(p.getName());
			p.getWorld().playSound(p.getLocation(), Sound.CHEST_CLOSE, 0.5F, 1);
		}
	}
	
	/**
	 * Player death
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerDeath(PlayerDeathEvent e)
	{
		// When enabled, adds a crate stack of the configured amount to the death drops. It carries
		// the same display name the interact handler checks, so it opens the picker like any other
		// crate.
		if (CratesPlugin.getInstance().settingsConfig.getBoolean("Player-Death.Enabled")) 
		{
			ItemStack is = new ItemStack(Material.CHEST);
			is.setAmount(CratesPlugin.getInstance().settingsConfig.getInt("Player-Death.Amount"));
			ItemMeta im = is.getItemMeta();
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', CratesPlugin.getInstance().settingsConfig.getString("Loot-Crate.Name")));
			is.setItemMeta(im);
			e.getDrops().add(is);
		}
	}

	/**
	 * Get rewarded item
	 * @param tier
	 * @return item
	 */
	public ItemStack rewardItem(String tier)
	{
		// Each Possible-Loot entry is split on spaces as id:data, amount, name, then zero to four
		// enchant fields of the form id:level; for example "1:0 3 &aGem 5:2" gives 3 items of id 1
		// with data 0, named "Gem" in color, with enchant 5 at level 2.
		List<String> itemList = new ArrayList<String>();
		for (String s : CratesPlugin.getInstance().settingsConfig.getStringList(tier + ".Possible-Loot")) 
		{
			itemList.add(s);
		}
		Random random = new Random();
		// nextInt needs a positive bound, so the tier's list must hold at least one entry.
		int selector = random.nextInt(itemList.size());
		String selected = itemList.get(selector);
		String[] item = selected.split(" ");
		int amount = Integer.parseInt(item[1]);
		String[] idData = item[0].split(":");
		int id = Integer.parseInt(idData[0]);
		short dura = Short.parseShort(idData[1]);

		ItemStack is = new ItemStack(Material.getMaterial(id));
		is.setAmount(amount);
		is.setDurability(dura);
		ItemMeta im = is.getItemMeta();
		// Underscores stand in for spaces in names because spaces separate the fields.
		String name = item[2].replaceAll("_", " ");
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		is.setItemMeta(im);

		// The entry's length decides how many enchant fields are read: a length of 4 reads one, up
		// to 7 reading four; any other length adds no enchantments.
		if (item.length == 4) 
		{
			String[] enchantData = item[3].split(":");
			int enchantId = Integer.parseInt(enchantData[0]);
			int level = Integer.parseInt(enchantData[1]);

			// An unsafe enchantment is applied at any level, without the usual level cap or
			// item-type check.
			is.addUnsafeEnchantment(Enchantment.getById(enchantId), level);

		} 
		else if (item.length == 5) 
		{

			String[] enchantData = item[3].split(":");
			int enchantId = Integer.parseInt(enchantData[0]);
			int level = Integer.parseInt(enchantData[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId), level);

			String[] enchantData1 = item[4].split(":");
			int enchantId1 = Integer.parseInt(enchantData1[0]);
			int level1 = Integer.parseInt(enchantData1[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId1), level1);

		} 
		else if (item.length == 6) 
		{

			String[] enchantData = item[3].split(":");
			int enchantId = Integer.parseInt(enchantData[0]);
			int level = Integer.parseInt(enchantData[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId), level);

			String[] enchantData1 = item[4].split(":");
			int enchantId1 = Integer.parseInt(enchantData1[0]);
			int level1 = Integer.parseInt(enchantData1[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId1), level1);

			String[] enchantData2 = item[5].split(":");
			int enchantId2 = Integer.parseInt(enchantData2[0]);
			int level2 = Integer.parseInt(enchantData2[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId2), level2);

		} 
		else if (item.length == 7) 
		{
			String[] enchantData = item[3].split(":");
			int enchantId = Integer.parseInt(enchantData[0]);
			int level = Integer.parseInt(enchantData[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId), level);

			String[] enchantData1 = item[4].split(":");
			int enchantId1 = Integer.parseInt(enchantData1[0]);
			int level1 = Integer.parseInt(enchantData1[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId1), level1);

			String[] enchantData2 = item[5].split(":");
			int enchantId2 = Integer.parseInt(enchantData2[0]);
			int level2 = Integer.parseInt(enchantData2[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId2), level2);

			String[] enchantData3 = item[6].split(":");
			int enchantId3 = Integer.parseInt(enchantData3[0]);
			int level3 = Integer.parseInt(enchantData3[1]);

			is.addUnsafeEnchantment(Enchantment.getById(enchantId3), level3);
		}
		return is;

	}

	/**
	 * Get loot item
	 * @return item
	 */
	public ItemStack getLootItem() 
	{
		ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta im = is.getItemMeta();
		Random random = new Random();
		// r runs from 0 to 99. The bands give 14 for 0 to 5 (6 in 100), 3 for 6 to 15 (10), 13 for
		// 16 to 30 (15), 7 for 31 to 55 (25) and 15 for 56 to 99 (44).
		int r = random.nextInt(100);
		if (r <= 5) 
		{
			is.setDurability((short) 14);
			im.setDisplayName("§4§lMega Rare Loot");
		} 
		else if (r > 5 && r <= 15) 
		{
			is.setDurability((short) 3);
			im.setDisplayName("§9§lSuper Rare Loot");
		} 
		else if (r > 15 && r <= 30) 
		{
			is.setDurability((short) 13);
			im.setDisplayName("§a§lRare Loot");
		} 
		else if (r > 30 && r <= 55) 
		{
			is.setDurability((short) 7);
			im.setDisplayName("§f§lUncommon Loot");
		} 
		else 
		{
			is.setDurability((short) 15);
			im.setDisplayName("§7§lBasic Loot");
		}
		is.setItemMeta(im);
		return is;
	}
}
