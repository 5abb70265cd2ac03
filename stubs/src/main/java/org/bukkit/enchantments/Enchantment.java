// Stand-in for the Bukkit API: the enchantments the plug-in names, with their max level and the
// endings of the item names they go on.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment {
	WATER_WORKER(1, "HELMET"), ARROW_FIRE(1, "BOW"), MENDING(1, "SWORD BOW PICKAXE HELMET CHESTPLATE BOOTS"),
	ARROW_INFINITE(1, "BOW"), SILK_TOUCH(1, "PICKAXE"), ARROW_KNOCKBACK(2, "BOW"), KNOCKBACK(2, "SWORD"),
	FROST_WALKER(2, "BOOTS"), FIRE_ASPECT(2, "SWORD"), DURABILITY(3, "SWORD BOW PICKAXE HELMET CHESTPLATE BOOTS"),
	THORNS(3, "HELMET CHESTPLATE BOOTS"), SWEEPING_EDGE(3, "SWORD"), OXYGEN(3, "HELMET"), LOOT_BONUS_MOBS(3, "SWORD"),
	LOOT_BONUS_BLOCKS(3, "PICKAXE"), DEPTH_STRIDER(3, "BOOTS"), PROTECTION_EXPLOSIONS(4, "HELMET CHESTPLATE BOOTS"),
	PROTECTION_ENVIRONMENTAL(4, "HELMET CHESTPLATE BOOTS"), PROTECTION_FIRE(4, "HELMET CHESTPLATE BOOTS"),
	PROTECTION_PROJECTILE(4, "HELMET CHESTPLATE BOOTS"), PROTECTION_FALL(4, "BOOTS"), DAMAGE_UNDEAD(5, "SWORD"),
	ARROW_DAMAGE(5, "BOW"), DIG_SPEED(5, "PICKAXE"), DAMAGE_ALL(5, "SWORD"), DAMAGE_ARTHROPODS(5, "SWORD");

	private final int maxLevel;
	private final String[] itemEndings;

	Enchantment(int maxLevel, String itemEndings) {
		this.maxLevel = maxLevel;
		this.itemEndings = itemEndings.split(" ");
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	/**
	 * Bukkit checks each enchantment's real item target; this stub only matches the end of the
	 * material name, e.g. DIAMOND_BOOTS ends with BOOTS.
	 */
	public boolean canEnchantItem(ItemStack item) {
		if (item == null) { return false; }
		for (String ending : itemEndings) {
			if (item.getType().name().endsWith(ending)) { return true; }
		}
		return false;
	}
}
