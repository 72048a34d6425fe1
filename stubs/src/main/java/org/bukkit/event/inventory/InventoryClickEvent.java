// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final Inventory inventory, clickedInventory;
	private final InventoryType.SlotType slotType;
	private final ItemStack currentItem, cursor;
	private final boolean shiftClick, rightClick;
	private final int hotbarButton;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, Inventory clickedInventory, InventoryType.SlotType slotType, ItemStack currentItem, ItemStack cursor, boolean shiftClick, boolean rightClick, int hotbarButton) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.clickedInventory = clickedInventory;
		this.slotType = slotType;
		this.currentItem = currentItem;
		this.cursor = cursor;
		this.shiftClick = shiftClick;
		this.rightClick = rightClick;
		this.hotbarButton = hotbarButton;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	/** The top inventory of the window. */
	public Inventory getInventory() {
		return inventory;
	}

	/** The inventory clicked in, or null outside the window. */
	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	public boolean isRightClick() {
		return rightClick;
	}

	/** The number key pressed, minus 1 (0 to 8), or -1 when no number key was. */
	public int getHotbarButton() {
		return hotbarButton;
	}
}
