// Stand-in for the Bukkit API: an amount of one material, with its meta kept as a copy.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	// A copy, as in Bukkit: a change shows on the item only through setItemMeta
	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	// As in Bukkit, refuses an enchantment that can't go on this item or a level it doesn't have
	public void addEnchantment(Enchantment enchantment, int level) {
		if (!enchantment.canEnchantItem(this) || level < 1 || level > enchantment.getMaxLevel()) {
			throw new IllegalArgumentException(enchantment + " " + level + " can't go on " + type);
		}
		ItemMeta changed = getItemMeta();
		changed.addEnchant(enchantment, level, true);
		setItemMeta(changed);
	}
}
