// Stand-in for Bukkit's Enchantment, with the kinds this plug-in uses.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_FALL, KNOCKBACK, ARROW_DAMAGE
}
