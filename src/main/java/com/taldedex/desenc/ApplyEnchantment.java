/*
 * Turns specially named emeralds, called gems here, into enchantments. When a player holds a gem
 * on the cursor and clicks an item, the click is cancelled, the matching enchantment is put on the
 * clicked item at the gem's level, and one gem is used up. onInvClick runs for each click. It
 * first calls enchFromItem, which reads the gem's display name and stores its result in the shared
 * enchant and lvl fields, and only then tests those fields. A click in the player's own inventory
 * by someone outside survival mode is cancelled and nothing is enchanted.
 */
package com.taldedex.desenc;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Main registers one instance of this listener, so the two fields below are shared by every click
 * it handles.
 */
public class ApplyEnchantment implements Listener {
	/**
	 * Holds the result of the latest enchFromItem call; null means the cursor item is not a
	 * recognised gem.
	 */
	Enchantment enchant = null;
	/**
	 * The level paired with enchant: 1 to 5 for a recognised gem, 0 otherwise. It only means
	 * something right after enchFromItem has run for the current click.
	 */
	int lvl = 0;

	// This runs when someone clicks in their inventory
	// We are looking for an enchantment item in cursor and then clicking on
	// another item
	@EventHandler(ignoreCancelled = true)
	public void onInvClick(InventoryClickEvent e) {
		// The cursor is the stack the player is carrying. Its meta is required because gems are
		// recognised only by their display name.
		if (e.getCursor() != null) {
			if (e.getCursor().hasItemMeta()) {
				// If cursor item has item meta
				// We set the enchantment to the one specified by the gem
				enchFromItem(e.getCursor()); // enchFromItem sets the enchant and lvl variables, refer to
												// enchFromItem for more
				// If enchantment is specified and is not null
				if (enchant != null) {
					// enchFromItem always sets both fields together, to a real pair or to null and
					// 0. canEnchantItem then limits each gem to the item types that its
					// enchantment accepts.
					if (lvl != 0) {
						// If level is specified and not 0
						// Check to see if this enchantment can be applied to the item
						if (enchant.canEnchantItem(e.getCurrentItem())) {
							// If item in inventory click does not already have this enchantment
							if (e.getCurrentItem().hasItemMeta()) {
								// An item that already has this enchantment, at any level, is left
								// alone and the click goes ahead as normal. So a Sharpness II gem
								// cannot raise Sharpness I.
								if (e.getCurrentItem().getItemMeta().hasEnchant(enchant)) { return; }
							}
							// If clicked inventory is player inventory and the player is not in survival
							if (e.getClickedInventory().getType().equals(InventoryType.PLAYER)) {
								// Outside survival mode, a click in the player's own inventory is
								// cancelled and no gem is applied or used. Clicks in other
								// inventories, such as a chest, still reach the enchanting steps
								// below.
								if (!e.getWhoClicked().getGameMode().equals(GameMode.SURVIVAL)) {
									e.setCancelled(true);
									return;
								}
							}
							// Otherwise we add the enchantment
							// Cancel the inventory event
							e.setCancelled(true);
							// Cancelling the event stops the cursor stack from being placed or
							// swapped, so the gem stays on the cursor. The target is read back
							// from the clicked slot, its meta is changed, and the meta is written
							// back.
							ItemStack current = e.getClickedInventory().getItem(e.getSlot());
							ItemMeta currentMeta = current.getItemMeta();
							// Passing true tells addEnchant to ignore the enchantment's normal
							// maximum level.
							currentMeta.addEnchant(enchant, lvl, true);
							current.setItemMeta(currentMeta);
							// We also add the enchantment to the event's current item
							e.getCurrentItem().addEnchantment(enchant, lvl);
							// And consume the gem
							ItemStack cursor = e.getCursor();
							// Each application uses one gem: a cursor stack of 3 drops to 2. The
							// reduced stack is then set back as the event's cursor.
							cursor.setAmount(cursor.getAmount() - 1);
							e.setCursor(cursor);
						}
					}
				}
			}
		}
	}

	// This method should handle checking to see what enchantment should be in the
	// enchant slot and what level that enchantment should be
	public void enchFromItem(ItemStack item) {
		// Check to see if the item is an emerald with item meta and a green display name, as gems
		// have: a name given in an anvil has no colour
		if (item.getType().equals(Material.EMERALD) && item.hasItemMeta() && item.getItemMeta().getDisplayName() != null && item.getItemMeta().getDisplayName().startsWith(ChatColor.GREEN.toString())) {
			// Removing the colour codes leaves the plain name, so a green "Sharpness III" becomes
			// "sharpness iii". The name must match a whole entry apart from case, so extra words
			// or extra spaces give no match.
			String itemName = ChatColor.stripColor(item.getItemMeta().getDisplayName().toLowerCase());
			// Names without a numeral give level 1. Every other name ends in a Roman numeral from
			// i to v, which becomes lvl; for example "smite iv" gives DAMAGE_UNDEAD at level 4.
			if (itemName.equalsIgnoreCase("aqua affinity")) {
				enchant = Enchantment.WATER_WORKER;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("flame")) {
				enchant = Enchantment.ARROW_FIRE;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("mending")) {
				enchant = Enchantment.MENDING;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("infinity")) {
				enchant = Enchantment.ARROW_INFINITE;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("silk touch")) {
				enchant = Enchantment.SILK_TOUCH;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("punch i")) {
				// The same enchantment appears once for each level it can have here. Punch and
				// knockback go only to ii, while unbreaking and thorns go to iii.
				enchant = Enchantment.ARROW_KNOCKBACK;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("punch ii")) {
				enchant = Enchantment.ARROW_KNOCKBACK;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("knockback i")) {
				enchant = Enchantment.KNOCKBACK;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("knockback ii")) {
				enchant = Enchantment.KNOCKBACK;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("frost walker i")) {
				enchant = Enchantment.FROST_WALKER;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("frost walker ii")) {
				enchant = Enchantment.FROST_WALKER;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("fire aspect i")) {
				enchant = Enchantment.FIRE_ASPECT;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("fire aspect ii")) {
				enchant = Enchantment.FIRE_ASPECT;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("unbreaking i")) {
				enchant = Enchantment.DURABILITY;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("unbreaking ii")) {
				enchant = Enchantment.DURABILITY;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("unbreaking iii")) {
				enchant = Enchantment.DURABILITY;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("thorns i")) {
				enchant = Enchantment.THORNS;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("thorns ii")) {
				enchant = Enchantment.THORNS;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("thorns iii")) {
				enchant = Enchantment.THORNS;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("sweeping edge i")) {
				enchant = Enchantment.SWEEPING_EDGE;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("sweeping edge ii")) {
				enchant = Enchantment.SWEEPING_EDGE;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("sweeping edge iii")) {
				enchant = Enchantment.SWEEPING_EDGE;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("respiration i")) {
				enchant = Enchantment.OXYGEN;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("respiration ii")) {
				enchant = Enchantment.OXYGEN;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("respiration iii")) {
				enchant = Enchantment.OXYGEN;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("looting i")) {
				enchant = Enchantment.LOOT_BONUS_MOBS;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("looting ii")) {
				enchant = Enchantment.LOOT_BONUS_MOBS;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("looting iii")) {
				enchant = Enchantment.LOOT_BONUS_MOBS;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("fortune i")) {
				enchant = Enchantment.LOOT_BONUS_BLOCKS;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("fortune ii")) {
				enchant = Enchantment.LOOT_BONUS_BLOCKS;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("fortune iii")) {
				enchant = Enchantment.LOOT_BONUS_BLOCKS;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("depth strider i")) {
				enchant = Enchantment.DEPTH_STRIDER;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("depth strider ii")) {
				enchant = Enchantment.DEPTH_STRIDER;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("depth strider iii")) {
				enchant = Enchantment.DEPTH_STRIDER;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("blast protection i")) {
				enchant = Enchantment.PROTECTION_EXPLOSIONS;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("blast protection ii")) {
				enchant = Enchantment.PROTECTION_EXPLOSIONS;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("blast protection iii")) {
				enchant = Enchantment.PROTECTION_EXPLOSIONS;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("blast protection iv")) {
				enchant = Enchantment.PROTECTION_EXPLOSIONS;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("protection i")) {
				enchant = Enchantment.PROTECTION_ENVIRONMENTAL;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("protection ii")) {
				enchant = Enchantment.PROTECTION_ENVIRONMENTAL;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("protection iii")) {
				enchant = Enchantment.PROTECTION_ENVIRONMENTAL;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("protection iv")) {
				enchant = Enchantment.PROTECTION_ENVIRONMENTAL;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("fire protection i")) {
				enchant = Enchantment.PROTECTION_FIRE;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("fire protection ii")) {
				enchant = Enchantment.PROTECTION_FIRE;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("fire protection iii")) {
				enchant = Enchantment.PROTECTION_FIRE;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("fire protection iv")) {
				enchant = Enchantment.PROTECTION_FIRE;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("projectile protection i")) {
				enchant = Enchantment.PROTECTION_PROJECTILE;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("projectile protection ii")) {
				enchant = Enchantment.PROTECTION_PROJECTILE;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("projectile protection iii")) {
				enchant = Enchantment.PROTECTION_PROJECTILE;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("projectile protection iv")) {
				enchant = Enchantment.PROTECTION_PROJECTILE;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("feather falling i")) {
				enchant = Enchantment.PROTECTION_FALL;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("feather falling ii")) {
				enchant = Enchantment.PROTECTION_FALL;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("feather falling iii")) {
				enchant = Enchantment.PROTECTION_FALL;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("feather falling iv")) {
				enchant = Enchantment.PROTECTION_FALL;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("smite i")) {
				enchant = Enchantment.DAMAGE_UNDEAD;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("smite ii")) {
				enchant = Enchantment.DAMAGE_UNDEAD;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("smite iii")) {
				enchant = Enchantment.DAMAGE_UNDEAD;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("smite iv")) {
				enchant = Enchantment.DAMAGE_UNDEAD;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("smite v")) {
				enchant = Enchantment.DAMAGE_UNDEAD;
				lvl = 5;
			} else if (itemName.equalsIgnoreCase("power i")) {
				enchant = Enchantment.ARROW_DAMAGE;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("power ii")) {
				enchant = Enchantment.ARROW_DAMAGE;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("power iii")) {
				enchant = Enchantment.ARROW_DAMAGE;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("power iv")) {
				enchant = Enchantment.ARROW_DAMAGE;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("power v")) {
				enchant = Enchantment.ARROW_DAMAGE;
				lvl = 5;
			} else if (itemName.equalsIgnoreCase("efficiency i")) {
				enchant = Enchantment.DIG_SPEED;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("efficiency ii")) {
				enchant = Enchantment.DIG_SPEED;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("efficiency iii")) {
				enchant = Enchantment.DIG_SPEED;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("efficiency iv")) {
				enchant = Enchantment.DIG_SPEED;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("efficiency v")) {
				enchant = Enchantment.DIG_SPEED;
				lvl = 5;
			} else if (itemName.equalsIgnoreCase("sharpness i")) {
				enchant = Enchantment.DAMAGE_ALL;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("sharpness ii")) {
				enchant = Enchantment.DAMAGE_ALL;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("sharpness iii")) {
				enchant = Enchantment.DAMAGE_ALL;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("sharpness iv")) {
				enchant = Enchantment.DAMAGE_ALL;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("sharpness v")) {
				enchant = Enchantment.DAMAGE_ALL;
				lvl = 5;
			} else if (itemName.equalsIgnoreCase("bane of arthropods i")) {
				enchant = Enchantment.DAMAGE_ARTHROPODS;
				lvl = 1;
			} else if (itemName.equalsIgnoreCase("bane of arthropods ii")) {
				enchant = Enchantment.DAMAGE_ARTHROPODS;
				lvl = 2;
			} else if (itemName.equalsIgnoreCase("bane of arthropods iii")) {
				enchant = Enchantment.DAMAGE_ARTHROPODS;
				lvl = 3;
			} else if (itemName.equalsIgnoreCase("bane of arthropods iv")) {
				enchant = Enchantment.DAMAGE_ARTHROPODS;
				lvl = 4;
			} else if (itemName.equalsIgnoreCase("bane of arthropods v")) {
				enchant = Enchantment.DAMAGE_ARTHROPODS;
				lvl = 5;
			} else {
				// A green emerald with an unknown name clears both fields, so the previous gem's
				// enchantment cannot carry over into this click.
				enchant = null;
				lvl = 0;
			}
		} else {
			// Any other item also clears both fields, which onInvClick treats as "not a gem". This
			// includes a non-emerald, an emerald without meta, and an emerald whose name lacks the
			// green prefix, such as one renamed in an anvil.
			enchant = null;
			lvl = 0;
		}
	}
}
