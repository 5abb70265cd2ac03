// Stand-in for the Bukkit API: the blocks the plug-in names, a plain block and a few items to enchant.
package org.bukkit;

public enum Material {
	STONE, COAL_ORE, IRON_ORE, GOLD_ORE, LAPIS_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, DIAMOND_ORE, QUARTZ_ORE, DIRT,
	EMERALD, DIAMOND_SWORD, DIAMOND_PICKAXE, BOW, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_BOOTS
}
