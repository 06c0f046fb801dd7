// Stand-in for Bukkit's PlayerInventory: 36 slots and 4 armour slots, boots first.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		// Arrays of any length are stored here, without the length check Bukkit's server makes.
		armor = items == null ? new ItemStack[4] : items.clone();
	}

	public void setBoots(ItemStack item) {
		armor[0] = item;
	}

	public void setLeggings(ItemStack item) {
		armor[1] = item;
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	public void setHelmet(ItemStack item) {
		armor[3] = item;
	}
}
