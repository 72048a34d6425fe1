// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {

	private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, null);
	private ItemStack cursor = new ItemStack(Material.AIR, 0, (short) 0);
	private Inventory openInventory;
	private boolean op;

	public Player(String name, PrintStream out) {
		super(name, out);
	}

	/** An op has every permission; nobody else has any. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack cursor) {
		this.cursor = cursor;
	}

	/** The window the player has open, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("opened \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				sendMessage("  slot " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	public Location getLocation() {
		// Always a new empty Location here, not the player's position as in Bukkit.
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored, and only the sound's name is printed.
		sendMessage("sound " + sound);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title \"" + title + "\" subtitle \"" + subtitle + "\" (" + fadeIn + ", " + stay + ", " + fadeOut + ")");
	}
}
