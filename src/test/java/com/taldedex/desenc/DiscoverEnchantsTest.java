/*
 * Drives the plug-in end to end in one JVM against the stub Bukkit classes. JUnit builds a fresh
 * instance for each test, so every test gets a new server, world and players, and Main is enabled
 * before it runs. All printed output is captured, so tests can search the console, chat, particle
 * and sound lines. Gems come from the plug-in's own ReceiveGem, so no test hard-codes their names
 * or lore. Random drops are met by repeating a break up to a bound, then asserting that a gem did
 * or didn't appear.
 */
package com.taldedex.desenc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Enables Main through the stand-in server and calls events through its plugin manager
public class DiscoverEnchantsTest {
	/**
	 * The real System.out, kept so restoreOutput can put it back after each test.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * Collects the plug-in's console lines, the stub Player's chat and the stub World's particle
	 * and sound lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Server server = new Server();
	private final Main main = new Main();
	private final World world = new World("world");
	private final Player player = new Player("Steve", new Location(world, 0, 64, 0));
	/**
	 * Its inventory only serves gem() as scratch space, so making a gem never touches the slots of
	 * player.
	 */
	private final Player miner = new Player("Miner", new Location(world, 0, 64, 0));

	@Before
	public void enable() {
		// Must run before enable, because the enable message is printed inside onEnable and the
		// first test looks for it.
		System.setOut(new PrintStream(out, true));
		server.enable(main);
	}

	@After
	public void restoreOutput() {
		System.setOut(stdout);
	}

	private void breakBlock(Material type, int x) {
		// Each x gives its own block position (x, 0, 0), so placed and broken spots stay apart
		// between loop runs.
		server.getPluginManager().callEvent(new BlockBreakEvent(new Block(world, x, 0, 0, type), player));
	}

	// An event that another plug-in has cancelled before this one gets it
	private void callCancelled(Cancellable event) {
		event.setCancelled(true);
		server.getPluginManager().callEvent((Event) event);
	}

	private InventoryClickEvent click(Inventory inventory, int slot, ItemStack cursor) {
		// The stub event does no swap, so any change to a slot or the cursor comes from the
		// plug-in's listener.
		InventoryClickEvent click = new InventoryClickEvent(player, inventory, slot, cursor);
		server.getPluginManager().callEvent(click);
		return click;
	}

	// The gem that the plug-in itself gives for this type and level roll
	private ItemStack gem(int type, int level) {
		// The argument order is player, level, type, the reverse of this helper's; the gem is
		// assumed to land in slot 0, which is cleared again so the next call also finds it there.
		new ReceiveGem().giveRandomGem(miner, level, type, new Location(world, 0, 0, 0));
		ItemStack gem = miner.getInventory().getItem(0);
		miner.getInventory().setItem(0, null);
		return gem;
	}

	@Test
	public void enableRegistersTheListenersAndBothLinesArePrinted() {
		assertTrue(out.toString().contains("[Discover Enchants]:Discover Enchants has been successfully enabled!"));
		player.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
		// Cancellation of a Sharpness gem clicked onto a sword shows that onEnable registered the
		// click listener.
		assertTrue(click(player.getInventory(), 0, gem(24, 99)).isCancelled());
		main.onDisable();
		assertTrue(out.toString().contains("[Discover Enchants]:Discover Enchants has been successfully disabled!"));
	}

	@Test
	public void naturalOreMayGiveANamedGemAndDirtNever() {
		// Two hundred dirt breaks and 200 already-cancelled diamond ore breaks must give neither a
		// gem nor a "You found" message.
		for (int x = 0; x < 200; x++) {
			breakBlock(Material.DIRT, x);
			callCancelled(new BlockBreakEvent(new Block(world, x, 0, 0, Material.DIAMOND_ORE), player));
		}
		assertNull(player.getInventory().getItem(0));
		assertFalse(out.toString().contains("You found"));
		// The loop stops at the first gem, because the drop is random; the bound of 200 keeps a
		// failing plug-in from looping forever.
		for (int x = 0; x < 200 && player.getInventory().getItem(0) == null; x++) {
			breakBlock(Material.DIAMOND_ORE, x);
		}
		ItemStack gem = player.getInventory().getItem(0);
		assertEquals(Material.EMERALD, gem.getType());
		String name = gem.getItemMeta().getDisplayName();
		ApplyEnchantment reader = new ApplyEnchantment();
		reader.enchFromItem(gem);
		// The display name is the assertion message, so a failure shows which name could not be
		// read back.
		assertNotNull(name, reader.enchant);
		assertEquals(Arrays.asList(ChatColor.GRAY + "Use this to apply " + ChatColor.WHITE + name + ChatColor.GRAY + " to an item."), gem.getItemMeta().getLore());
		assertTrue(out.toString().contains("[to Steve] You found an enchantment gem! Use it on an item to enchant it!"));
		// The particle's coordinates are left open, while the sound must play at the player's own
		// location 0, 64, 0.
		assertTrue(out.toString().contains("particle VILLAGER_HAPPY x1 at world "));
		assertTrue(out.toString().contains("sound ENTITY_PLAYER_LEVELUP at world 0.0 64.0 0.0"));

		// Redstone ore is lit by the hits that break it
		player.getInventory().setItem(0, null);
		for (int x = 0; x < 300 && player.getInventory().getItem(0) == null; x++) {
			breakBlock(Material.GLOWING_REDSTONE_ORE, x);
		}
		assertNotNull(player.getInventory().getItem(0));
	}

	@Test
	public void placedStoneOrOreGivesNoGemAndItsSpotIsNaturalAgain() {
		// Even x place and break stone and odd x diamond ore; over 300 placed blocks, none may
		// give a gem.
		for (int x = 0; x < 300; x++) {
			Material type = x % 2 == 0 ? Material.STONE : Material.DIAMOND_ORE;
			server.getPluginManager().callEvent(new BlockPlaceEvent(new Block(world, x, 0, 0, type), player));
			breakBlock(type, x);
		}
		assertNull(player.getInventory().getItem(0));
		// Only odd x held placed ore; a cancelled place there must not mark the spot again, so
		// breaking it can now drop a gem.
		for (int x = 1; x < 300 && player.getInventory().getItem(0) == null; x += 2) {
			callCancelled(new BlockPlaceEvent(new Block(world, x, 0, 0, Material.DIAMOND_ORE), player));
			breakBlock(Material.DIAMOND_ORE, x);
		}
		assertNotNull(player.getInventory().getItem(0));
	}

	@Test
	public void gemEnchantsAFittingItemAndMistakesApplyNothing() {
		Inventory inventory = player.getInventory();
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
		inventory.setItem(0, sword);
		inventory.setItem(1, boots);
		ItemStack sharpness = gem(24, 99);
		// With three gems on the cursor, each use shows as the amount dropping by one.
		sharpness.setAmount(3);

		// An emerald renamed to a gem's name, a gem's meta on another item, a click already cancelled
		ItemStack renamed = new ItemStack(Material.EMERALD);
		ItemMeta renamedMeta = renamed.getItemMeta();
		renamedMeta.setDisplayName("Sharpness V");
		renamed.setItemMeta(renamedMeta);
		// Not cancelled means the plug-in left the click alone, so the game would swap the items
		// as usual.
		assertFalse(click(inventory, 0, renamed).isCancelled());
		ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
		pickaxe.setItemMeta(sharpness.getItemMeta());
		assertFalse(click(inventory, 0, pickaxe).isCancelled());
		callCancelled(new InventoryClickEvent(player, inventory, 0, sharpness));
		// No sword meta and a stack still at three prove that none of the three attempts applied
		// or used anything.
		assertFalse(sword.hasItemMeta());
		assertEquals(3, sharpness.getAmount());

		// The plug-in cancels the click so the gem isn't swapped into the slot, adds Sharpness V
		// to the sword, and takes one off the same cursor stack.
		InventoryClickEvent applied = click(inventory, 0, sharpness);
		assertTrue(applied.isCancelled());
		assertEquals(Integer.valueOf(5), sword.getItemMeta().getEnchants().get(Enchantment.DAMAGE_ALL));
		assertEquals(2, applied.getCursor().getAmount());

		// Sharpness II onto a sword that has Sharpness, Sharpness onto boots, a plain emerald
		assertFalse(click(inventory, 0, gem(24, 25)).isCancelled());
		assertFalse(click(inventory, 1, sharpness).isCancelled());
		assertFalse(click(inventory, 1, new ItemStack(Material.EMERALD)).isCancelled());
		assertEquals(Integer.valueOf(5), sword.getItemMeta().getEnchants().get(Enchantment.DAMAGE_ALL));
		assertFalse(boots.hasItemMeta());
		assertEquals(2, sharpness.getAmount());

		// A creative player gets nothing in their own inventory, but does in a chest
		player.setGameMode(GameMode.CREATIVE);
		ItemStack featherFalling = gem(20, 99);
		// In creative mode a click in the player's own inventory is cancelled, yet it adds nothing
		// and uses no gem.
		assertTrue(click(inventory, 1, featherFalling).isCancelled());
		assertFalse(boots.hasItemMeta());
		assertEquals(1, featherFalling.getAmount());
		// A chest holding the same boots object; here the creative click adds Feather Falling IV
		// and leaves the stack at zero rather than removing it.
		Inventory chest = new Inventory(InventoryType.CHEST, 27);
		chest.setItem(0, boots);
		assertTrue(click(chest, 0, featherFalling).isCancelled());
		assertEquals(Integer.valueOf(4), boots.getItemMeta().getEnchants().get(Enchantment.PROTECTION_FALL));
		assertEquals(0, featherFalling.getAmount());
	}

	@Test
	public void everyGemNameReadsBackAsAnEnchantmentAtItsLevel() {
		ApplyEnchantment reader = new ApplyEnchantment();
		List<String> numerals = Arrays.asList("I", "II", "III", "IV", "V");
		// All 26 types, at level rolls on each side of 25, 50, 75 and 90, must read back as an
		// allowed enchantment.
		for (int type = 0; type < 26; type++) {
			for (int level : new int[] { 24, 25, 49, 50, 74, 75, 76, 89, 90 }) {
				ItemStack gem = gem(type, level);
				String name = ChatColor.stripColor(gem.getItemMeta().getDisplayName());
				reader.enchFromItem(gem);
				assertNotNull(name, reader.enchant);
				// The expected level is the trailing numeral's index plus one, e.g. "III" at index
				// 2 gives 3; a last word that is no numeral gives -1, and max(1, 0) makes it 1.
				assertEquals(name, Math.max(1, numerals.indexOf(name.substring(name.lastIndexOf(' ') + 1)) + 1), reader.lvl);
				assertTrue(name, reader.lvl <= reader.enchant.getMaxLevel());
			}
		}
	}
}
