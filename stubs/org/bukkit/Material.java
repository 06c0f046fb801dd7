// Stand-in for Bukkit's Material, with the kinds this plug-in and its console host use.
package org.bukkit;

public enum Material {
	AIR, STONE, CHEST, FURNACE, WALL_SIGN, SIGN_POST, TNT, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	IRON_SWORD, STICK, ENDER_PEARL, SNOW_BALL, PUMPKIN_PIE, GOLDEN_APPLE, MONSTER_EGG, POTION, FISHING_ROD, COMPASS,
	BED, ARMOR_STAND
}
