// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, FURNACE, PLAYER;

	public enum SlotType {
		RESULT, CONTAINER
	}
}
