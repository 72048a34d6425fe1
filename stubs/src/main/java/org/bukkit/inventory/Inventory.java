// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.event.inventory.InventoryType;

public class Inventory implements Iterable<ItemStack> {

	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** The first empty slot, or -1 when none is. */
	public int firstEmpty() {
		return Arrays.asList(items).indexOf(null);
	}

	/** Fills similar stacks first, then empty slots, a full stack at most each; what finds no room is dropped. */
	public void addItem(ItemStack item) {
		int left = item.getAmount();
		for (int slot = 0; slot < items.length && left > 0; slot++) {
			if (items[slot] != null && items[slot].isSimilar(item)) {
				int added = Math.min(left, item.getMaxStackSize() - items[slot].getAmount());
				items[slot].setAmount(items[slot].getAmount() + added);
				left -= added;
			}
		}
		for (int slot = 0; slot < items.length && left > 0; slot++) {
			if (items[slot] == null) {
				items[slot] = item.withAmount(Math.min(left, item.getMaxStackSize()));
				left -= items[slot].getAmount();
			}
		}
	}

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(items).iterator();
	}
}
