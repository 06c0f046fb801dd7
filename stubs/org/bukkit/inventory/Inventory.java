// Stand-in for Bukkit's Inventory: a titled row of item slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < items.length ? items[slot] : null;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Fills first empty slots without merging stacks and drops what doesn't fit; Bukkit merges and
	 * returns leftovers.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot >= 0) {
				items[slot] = item;
			}
		}
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		clear();
		System.arraycopy(contents, 0, items, 0, Math.min(contents.length, items.length));
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public String toString() {
		StringBuilder s = new StringBuilder("[");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				s.append(s.length() > 1 ? ", " : "").append(i).append('=').append(items[i]);
			}
		}
		return s + "]";
	}
}
