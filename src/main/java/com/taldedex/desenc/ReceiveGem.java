package com.taldedex.desenc;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReceiveGem implements Listener{
	
	// Player-placed stone and ores; breaking these yields no gem
	ArrayList<Location> placedBlocks = new ArrayList<Location>();
	
	@EventHandler(ignoreCancelled = true)
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		// Block locations have whole-number coordinates and no rotation, so equals matches the
		// exact block placed at that spot in the same world. contains scans the whole list, so its
		// cost grows with the number of placed blocks not yet broken.
		if (!(placedBlocks.contains(e.getBlock().getLocation()))) {
			// getGem is 0..649 and each ore compares it to its own cutoff, so the chance is
			// cutoff/650. Stone 10 is about 1.5%, quartz 15 about 2.3%, coal 20 about 3.1%, iron
			// 25 about 3.8%, gold, lapis and redstone 50 about 7.7%, diamond 100 about 15.4%.
			int getGem = new Random().nextInt(650);
			// gemType is 0..25, and 25 falls through to the final else (Bane of Arthropods), so
			// each of the 26 gems has a 1 in 26 chance.
			int gemType = new Random().nextInt(26);
			// gemLevel is 0..99, so a cutoff of N covers exactly N% of rolls. For example, ">= 90"
			// is 10% and "75..89" is 15%.
			int gemLevel = new Random().nextInt(100);
			// Only these eight kinds of block can yield a gem, redstone ore lit or not (a hit lights
			// it). Any other untracked block still rolls the three numbers, but nothing happens.
			if (e.getBlock().getType().equals(Material.STONE)) {
				if (getGem < 10) {
					this.giveRandomGem(p, gemLevel, gemType, e.getBlock().getLocation());
					p.sendMessage(ChatColor.GREEN + "You found an enchantment gem! Use it on an item to enchant it!");
				}
			}
			else if (e.getBlock().getType().equals(Material.COAL_ORE)) {
				if (getGem < 20) {
					this.giveRandomGem(p, gemLevel, gemType, e.getBlock().getLocation());
					p.sendMessage(ChatColor.GREEN + "You found an enchantment gem! Use it on an item to enchant it!");
				}
			}
			else if (e.getBlock().getType().equals(Material.IRON_ORE)) {
				if (getGem < 25) {
					this.giveRandomGem(p, gemLevel, gemType, e.getBlock().getLocation());
					p.sendMessage(ChatColor.GREEN + "You found an enchantment gem! Use it on an item to enchant it!");
				}
			}
			else if (e.getBlock().getType().equals(Material.GOLD_ORE)) {
				if (getGem < 50) {
					this.giveRandomGem(p, gemLevel, gemType, e.getBlock().getLocation());
					p.sendMessage(ChatColor.GREEN + "You found an enchantment gem! Use it on an item to enchant it!");
				}
			}
			else if (e.getBlock().getType().equals(Material.LAPIS_ORE)) {
				if (getGem < 50) {
					this.giveRandomGem(p, gemLevel, gemType, e.getBlock().getLocation());
					p.sendMessage(ChatColor.GREEN + "You found an enchantment gem! Use it on an item to enchant it!");
				}
			}
			else if (e.getBlock().getType().equals(Material.REDSTONE_ORE) || e.getBlock().getType().equals(Material.GLOWING_REDSTONE_ORE)) {
				if (getGem < 50) {
					this.giveRandomGem(p, gemLevel, gemType, e.getBlock().getLocation());
					p.sendMessage(ChatColor.GREEN + "You found an enchantment gem! Use it on an item to enchant it!");
				}
			}
			else if (e.getBlock().getType().equals(Material.DIAMOND_ORE)) {
				if (getGem < 100) {
					this.giveRandomGem(p, gemLevel, gemType, e.getBlock().getLocation());
					p.sendMessage(ChatColor.GREEN + "You found an enchantment gem! Use it on an item to enchant it!");
				}
			}
			else if (e.getBlock().getType().equals(Material.QUARTZ_ORE)) {
				if (getGem < 15) {
					this.giveRandomGem(p, gemLevel, gemType, e.getBlock().getLocation());
					p.sendMessage(ChatColor.GREEN + "You found an enchantment gem! Use it on an item to enchant it!");
				}
			}
		}
		else {
			// Breaking a tracked block drops its entry, so that spot stops being exempt until
			// something is placed there again.
			placedBlocks.remove(e.getBlock().getLocation());
		}
	}
	@EventHandler(ignoreCancelled = true)
	public void onPlace(BlockPlaceEvent e) {
		Material type = e.getBlock().getType();
		// Any material whose name ends in "ORE" is tracked, not only the eight that can drop gems.
		// Tracking only lives in this list.
		if (type.equals(Material.STONE) || type.toString().toUpperCase().endsWith("ORE")) {
			placedBlocks.add(e.getBlock().getLocation());
		}
	}
	
	/**
	 * Builds an emerald named after the gem, shows particles at the block, plays a level-up sound
	 * at the player and adds the emerald to their inventory. Any gemType outside 0..24 gives Bane
	 * of Arthropods.
	 */
	public void giveRandomGem(Player player, int gemLevel, int gemType, Location blockLocation) {
		ItemStack gem = new ItemStack(Material.EMERALD);
		ItemMeta gemMeta = gem.getItemMeta();
		
		for (int i = 0; i < 10; i++) {
			// blockLocation is moved in place, not copied, so every add must be undone by the
			// subtract below. Otherwise the offsets pile up and later particles and the getWorld
			// call use a drifted location.
			// Each axis offset is nextInt(100)/100, from 0.00 to 0.99, so all ten particles land
			// inside the broken block's cube.
			double x = new Random().nextInt(100) / 100.0;
			double y = new Random().nextInt(100) / 100.0;
			double z = new Random().nextInt(100) / 100.0;
			blockLocation.add(x, y, z);
			blockLocation.getWorld().spawnParticle(Particle.VILLAGER_HAPPY, blockLocation, 1);
			blockLocation.subtract(x, y, z);
		}
		// The sound plays at the player's position, not at the block.
		blockLocation.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
		// Types 0 to 4 have a single level, so gemLevel is ignored for them.
		if(gemType == 0) {
			gemMeta.setDisplayName(ChatColor.GREEN + "Aqua Affinity");
		}
		else if(gemType == 1) {
			gemMeta.setDisplayName(ChatColor.GREEN + "Flame");
		}
		else if(gemType == 2) {
			gemMeta.setDisplayName(ChatColor.GREEN + "Mending");
		}
		else if(gemType == 3) {
			gemMeta.setDisplayName(ChatColor.GREEN + "Infinity");
		}
		else if(gemType == 4) {
			gemMeta.setDisplayName(ChatColor.GREEN + "Silk Touch");
		}
		else if(gemType == 5) {
			if(gemLevel <= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Punch I");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Punch II");
			}
		}
		else if(gemType == 6) {
			// Two-tier gems use "<= 75", so a roll of 75 gives tier I (76%) and 76..99 gives tier
			// II (24%). Three-tier and higher use ">= 75", where 75 already counts as II.
			if(gemLevel <= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Knockback I");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Knockback II");
			}
		}
		else if(gemType == 7) {
			if(gemLevel <= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Frost Walker I");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Frost Walker II");
			}
		}
		else if(gemType == 8) {
			if(gemLevel <= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fire Aspect I");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fire Aspect II");
			}
		}
		else if(gemType == 9) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Unbreaking III");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Unbreaking II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Unbreaking I");
			}
		}
		else if(gemType == 10) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Thorns III");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Thorns II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Thorns I");
			}
		}
		else if(gemType == 11) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Sweeping Edge III");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Sweeping Edge II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Sweeping Edge I");
			}
		}
		else if(gemType == 12) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Respiration III");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Respiration II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Respiration I");
			}
		}
		else if(gemType == 13) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Looting III");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Looting II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Looting I");
			}
		}
		else if(gemType == 14) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fortune III");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fortune II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fortune I");
			}
		}
		else if(gemType == 15) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Depth Strider III");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Depth Strider II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Depth Strider I");
			}
		}
		else if(gemType == 16) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Blast Protection IV");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Blast Protection III");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Blast Protection II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Blast Protection I");
			}
		}
		else if(gemType == 17) {
			// Four-tier split: IV 10%, III 15%, II 25%, I 50%.
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Protection IV");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Protection III");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Protection II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Protection I");
			}
		}
		else if(gemType == 18) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fire Protection IV");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fire Protection III");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fire Protection II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Fire Protection I");
			}
		}
		else if(gemType == 19) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Projectile Protection IV");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Projectile Protection III");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Projectile Protection II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Projectile Protection I");
			}
		}
		else if(gemType == 20) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Feather Falling IV");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Feather Falling III");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Feather Falling II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Feather Falling I");
			}
		}
		else if(gemType == 21) {
			if(gemLevel >= 90) {
				// Five-tier split: V 10%, IV 15%, III, II and I 25% each.
				gemMeta.setDisplayName(ChatColor.GREEN + "Smite V");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Smite IV");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Smite III");
			}
			else if(gemLevel >= 25) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Smite II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Smite I");
			}
		}
		else if(gemType == 22) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Power V");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Power IV");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Power III");
			}
			else if(gemLevel >= 25) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Power II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Power I");
			}
		}
		else if(gemType == 23) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Efficiency V");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Efficiency IV");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Efficiency III");
			}
			else if(gemLevel >= 25) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Efficiency II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Efficiency I");
			}
		}
		else if(gemType == 24) {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Sharpness V");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Sharpness IV");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Sharpness III");
			}
			else if(gemLevel >= 25) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Sharpness II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Sharpness I");
			}
		}
		else {
			if(gemLevel >= 90) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Bane of Arthropods V");
			}
			else if(gemLevel >= 75) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Bane of Arthropods IV");
			}
			else if(gemLevel >= 50) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Bane of Arthropods III");
			}
			else if(gemLevel >= 25) {
				gemMeta.setDisplayName(ChatColor.GREEN + "Bane of Arthropods II");
			}
			else {
				gemMeta.setDisplayName(ChatColor.GREEN + "Bane of Arthropods I");
			}
		}
		ArrayList<String> lore = new ArrayList<String>();
		// The lore reads the display name back, so it must come after the name is set. Every
		// gemType branch sets one, so the name is never empty here. The name already carries its
		// green colour code after the WHITE prefix.
		lore.add(ChatColor.GRAY + "Use this to apply " + ChatColor.WHITE + gemMeta.getDisplayName() + ChatColor.GRAY + " to an item.");
		gemMeta.setLore(lore);
		gem.setItemMeta(gemMeta);
		player.getInventory().addItem(gem);
	}

}
