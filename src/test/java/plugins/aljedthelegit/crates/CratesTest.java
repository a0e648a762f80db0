/*
 * Exercises the plug-in end to end: each test loads it into a fresh temporary folder through
 * Bukkit.load, joins op Steve holding two crates, then fires events, runs /lcrate or advances the
 * scheduler. Sounds and player messages go to standard output, which load captures into one buffer
 * that heard() drains, so assertions compare exact text. layout squeezes a 27-slot menu into one
 * character per slot.
 */
package plugins.aljedthelegit.crates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test for each thing the plug-in does, through the plug-in as the stand-in server loads it
 */
public class CratesTest
{
	/**
	 * CRATE is '&6&lLoot Crate' with & turned into §; PICKED has slots 0 to 3 empty and 23 stained
	 * glass panes (S).
	 */
	private static final String CRATE = "§6§lLoot Crate", PICKED = "....SSSSSSSSSSSSSSSSSSSSSSS";

	/** Settings of the test's own: one entry a tier, with none to four enchantments */
	private static final String OWN = "SETTINGS_VERSION: 3\nLoot-Crate: {Name: '&6&lLoot Crate'}\nPlayer-Death: {Enabled: true, Amount: 2}\n"
			+ "Basic-Loot: {Possible-Loot: ['297:0 3 &fBig_Bread']}\nUncommon-Loot: {Possible-Loot: ['266:7 4 A 16:1']}\n"
			+ "Rare-Loot: {Possible-Loot: ['264:2 2 B 16:2 34:1']}\nSuper-Rare-Loot: {Possible-Loot: ['388:4 5 C 0:3 7:1 34:2']}\n"
			+ "Mega-Rare-Loot: {Possible-Loot: ['276:5 1 D 16:5 19:2 20:2 34:3']}\n";

	/** The sound and item of each tier under OWN, from Basic to Mega-Rare */
	private static final String[] LOOT = { "BURP BREAD:0 x3 Big Bread", "CHICKEN_EGG_POP GOLD_INGOT:7 x4 A {DAMAGE_ALL=1}",
			"ANVIL_USE DIAMOND:2 x2 B {DAMAGE_ALL=2, DURABILITY=1}", "LEVEL_UP EMERALD:4 x5 C {PROTECTION_ENVIRONMENTAL=3, THORNS=1, DURABILITY=2}",
			"ENDERDRAGON_DEATH DIAMOND_SWORD:5 x1 D {DAMAGE_ALL=5, KNOCKBACK=2, FIRE_ASPECT=2, DURABILITY=3}" };

	/**
	 * JUnit gives each test a new empty folder, so files never carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private Player steve;

	/** Starts the server on these settings, or the default ones, with Steve, an op, holding two crates */
	private CratesPlugin load(String settings) throws Exception
	{
		File data = new File(folder.getRoot(), "plugins/LootCrates");
		data.mkdirs();
		// Written before loading, since loading enables the plug-in at once; null writes nothing
		// and leaves the plug-in to its defaults.
		if (settings != null) Files.write(new File(data, "settings.properties").toPath(), settings.getBytes("UTF-8"));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		CratesPlugin plugin = (CratesPlugin) Bukkit.load(folder.getRoot());
		// Steve joins after loading, because Bukkit.load clears the online players.
		LootCratesAPI.giveCrate(steve = Bukkit.join("Steve", true), 2);
		return plugin;
	}

	private <T extends Event> T call(T event)
	{
		return Bukkit.getPluginManager().callEvent(event);
	}

	private String heard() throws Exception
	{
		String text = out.toString("UTF-8").trim();
		out.reset();
		return text;
	}

	private Inventory pickFirstFour()
	{
		call(new PlayerInteractEvent(steve));
		// Raw slot 27 lies past the 27-slot crate menu, so it clicks Steve's own slot 0, the crate
		// in hand; slots 0 to 3 are then menu picks.
		for (int slot : new int[] { 27, 0, 1, 2, 3 }) call(new InventoryClickEvent(steve, steve.getOpenInventory(), slot, "left"));
		return steve.getOpenInventory();
	}

	/** The first letter of each slot's item type, . when empty */
	private String layout(Inventory inventory)
	{
		String layout = "";
		for (int slot = 0; slot < 27; slot++) layout += inventory.getItem(slot) == null ? '.' : inventory.getItem(slot).getType().name().charAt(0);
		return layout;
	}

	@Test
	public void startWritesSettingsAndMovesOutdatedOnesAside() throws Exception
	{
		load(null);
		assertTrue(new File(folder.getRoot(), "plugins/LootCrates/cooldown.yml").exists());
		for (int n = 0; n < 2; n++)
		{
			// The file is rewritten each round, so round 0 moves it to outdated#0 and round 1,
			// with #0 taken, moves it to outdated#1.
			load("SETTINGS_VERSION: 2\nLoot-Crate: {Name: '&cOld Crate'}\n").getCommand("lcrate").execute(steve, "give", "Alex", "1");
			assertTrue(new File(folder.getRoot(), "plugins/LootCrates/settings.properties.outdated#" + n).exists());
			// The default name, not '&cOld Crate', shows the outdated settings were not used.
			assertEquals(CRATE, steve.getItemInHand().getItemMeta().getDisplayName());
		}
	}

	@Test
	public void giveHandsOutCratesOrSaysWhyNot() throws Exception
	{
		CratesPlugin plugin = load(null);
		Player alex = Bukkit.join("Alex", false);
		plugin.getCommand("lcrate").execute(alex, "give", "Alex", "1");
		// Steve is op: 'give alex 3' finds Alex despite the case, and the empty, 'give Alex' and
		// 'two' forms each get the usage line.
		for (String args : new String[] { "give alex 3", "", "give Alex", "give Alex two", "give Nobody 1" }) plugin.getCommand("lcrate").execute(steve, args.isEmpty() ? new String[0] : args.split(" "));
		assertEquals(CRATE, alex.getItemInHand().getItemMeta().getDisplayName());
		assertEquals("CHEST:0 x3 Loot Crate", alex.getItemInHand() + "");
		assertEquals(null, alex.getInventory().getItem(1));
		String usage = "Steve is told: Usage: /lcrate give {player} {amount}.\n";
		assertEquals("Alex is told: Error: No permission.\n" + usage + usage + usage + "Steve is told: Error: No permission.", heard());
	}

	@Test
	public void crateInHandOpensMysteryChestsAndPlainChestNothing() throws Exception
	{
		load(null);
		assertTrue(call(new PlayerInteractEvent(steve)).isCancelled());
		assertEquals("Steve hears CHEST_OPEN", heard());
		Inventory menu = steve.getOpenInventory();
		for (int slot = 0; slot < 27; slot++) assertEquals(CRATE + "CHEST§e§l???", menu.getTitle() + menu.getItem(slot).getType() + menu.getItem(slot).getItemMeta().getDisplayName());
		steve.closeInventory();
		// Closing first matters, or the null check below would still see the crate menu; an
		// unnamed plain chest then opens nothing.
		steve.getInventory().setItem(0, new ItemStack(Material.CHEST));
		assertFalse(call(new PlayerInteractEvent(steve)).isCancelled());
		assertEquals(null, steve.getOpenInventory());
	}

	@Test
	public void noDropsWhileCrateMenuIsOpen() throws Exception
	{
		load(null);
		call(new PlayerInteractEvent(steve));
		assertTrue(call(new PlayerDropItemEvent(steve)).isCancelled());
		// Drains the CHEST_OPEN line so only the close sound is checked.
		heard();
		steve.closeInventory();
		assertEquals("Steve hears CHEST_CLOSE", heard());
		assertFalse(call(new PlayerDropItemEvent(steve)).isCancelled());
	}

	@Test
	public void fourPicksFillTheLootMenuAndUseUpOneCrate() throws Exception
	{
		load(null);
		for (int left = 1; left >= 0; left--)
		{
			Inventory loot = pickFirstFour();
			assertEquals("§0§l§k||§6§l§oLoot§0§l§k||" + PICKED, loot.getTitle() + layout(loot));
			// Nothing changes for 39 ticks; the reveal comes on the 40th after the picks.
			Bukkit.getScheduler().tick(39);
			assertEquals(PICKED, layout(loot));
			ItemStack crate = steve.getItemInHand();
			// Bread replaces the hand before that tick; the hand keeps it, while the crate stack
			// taken earlier falls from 2 to 1, and in round two becomes AIR.
			steve.getInventory().setItem(0, new ItemStack(Material.BREAD));
			Bukkit.getScheduler().tick(1);
			assertEquals("SSSS.......................", layout(loot));
			assertEquals("BREAD:0 x1 " + (left == 0 ? "AIR" : "CHEST") + ":0 x1 Loot Crate", steve.getItemInHand() + " " + crate);
			steve.getInventory().setItem(0, crate);
		}
	}

	@Test
	public void panesRevealTheirTiersLoot() throws Exception
	{
		load(OWN);
		Inventory loot = pickFirstFour();
		// Clicking unpicked pane 4 is cancelled and changes nothing.
		assertTrue(call(new InventoryClickEvent(steve, loot, 4, "left")).isCancelled());
		assertEquals(PICKED, layout(loot));
		Bukkit.getScheduler().tick(40);
		Set<Short> tiers = new TreeSet<Short>();
		// 500 fresh draws are expected to hit all five pane colours.
		for (int i = 0; i < 500; i++) tiers.add(new CratesListener().getLootItem().getDurability());
		assertEquals("[3, 7, 13, 14, 15]", tiers + "");
		heard();
		ItemStack pane = null;
		for (int tier = 0; tier < LOOT.length; tier++)
		{
			pane = new ItemStack(Material.STAINED_GLASS_PANE);
			// Pane colour per tier, Basic to Mega-Rare; e.g. 7 reveals Uncommon '266:7 4 A 16:1':
			// GOLD_INGOT data 7, four of them, named A, enchantment 16 (DAMAGE_ALL) level 1.
			pane.setDurability(new short[] { 15, 7, 13, 3, 14 }[tier]);
			loot.setItem(tier, pane);
			assertTrue(call(new InventoryClickEvent(steve, loot, tier, "left")).isCancelled());
			assertEquals(LOOT[tier], heard().replace("Steve hears ", "") + " " + loot.getItem(tier));
		}
		steve.getInventory().setItem(1, pane);
		// Raw 1 is the menu slot now holding the gold ingot, not a pane; raw 28 is Steve's own
		// slot 1, holding a pane; neither click is cancelled.
		for (int slot : new int[] { 1, 28 }) assertFalse(call(new InventoryClickEvent(steve, loot, slot, "left")).isCancelled());
	}

	@Test
	public void deathDropsCratesOnlyWhenEnabled() throws Exception
	{
		// OWN has 'true' only under Player-Death, so this turns off just death drops.
		for (String settings : new String[] { OWN, OWN.replace("true", "false") })
		{
			load(settings);
			PlayerDeathEvent death = call(new PlayerDeathEvent(steve, new ArrayList<ItemStack>()));
			// == matches only the OWN constant itself, as replace returns a new string.
			assertEquals(settings == OWN ? "[CHEST:0 x2 Loot Crate]" : "[]", death.getDrops() + "");
		}
	}

	@Test
	public void apiGivesCrates() throws Exception
	{
		load(null);
		assertEquals("CHEST:0 x2 Loot Crate", steve.getItemInHand() + "");
	}
}
