// Stand-in for a Bukkit server and its API: loads a plug-in jar through its plugin.yml, enables it,
// then lets one player play it by commands read one a line (see the README), printing all that happens.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Bukkit's Server is an interface with no such method; here the plug-in only gets its server,
	 * then onEnable runs.
	 */
	public void enable(JavaPlugin plugin) {
		plugin.init(this);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		// plugin.yml's plain "key: value" lines read as properties
		Properties description = new Properties();
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		server.enable(plugin);

		World world = new World("world");
		Player player = new Player("Steve", new Location(world, 0, 64, 0));
		Inventory inventory = player.getInventory();
		ItemStack cursor = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0]) {
				case "place":
				case "break":
					Block block = new Block(world, Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Material.valueOf(words[1]));
					server.getPluginManager().callEvent(words[0].equals("place") ? new BlockPlaceEvent(block, player) : new BlockBreakEvent(block, player));
					break;
				case "give":
					inventory.addItem(new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
					break;
				case "click":
					int slot = Integer.parseInt(words[1]);
					ItemStack current = inventory.getItem(slot);
					InventoryClickEvent click = new InventoryClickEvent(player, inventory, slot, cursor);
					server.getPluginManager().callEvent(click);
					// Read back even when cancelled, because a listener's setCursor changes only
					// this event here, not a player's view.
					cursor = click.getCursor();
					if (!click.isCancelled()) {
						// As in the game, the cursor's item goes into the slot and the slot's onto the cursor
						inventory.setItem(slot, cursor);
						cursor = current;
					}
					if (cursor != null && cursor.getAmount() <= 0) {
						cursor = null;
					}
					break;
				case "gamemode":
					player.setGameMode(GameMode.valueOf(words[1]));
					break;
				case "inv":
					System.out.println("cursor: " + describe(cursor));
					for (int i = 0; i < inventory.getSize(); i++) {
						if (inventory.getItem(i) != null) {
							System.out.println("slot " + i + ": " + describe(inventory.getItem(i)));
						}
					}
					break;
				default:
					System.out.println("error: unknown command " + words[0]);
				}
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		plugin.onDisable();
	}

	private static String describe(ItemStack item) {
		if (item == null) {
			return "empty";
		}
		ItemMeta meta = item.getItemMeta();
		return ChatColor.stripColor(item.getType() + " x" + item.getAmount()
				+ (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
				+ (meta.getLore() == null ? "" : " " + meta.getLore()) + " " + meta.getEnchants());
	}
}
