/*
 * Builds an ItemStack with material, amount and data value, a display name passed through
 * Main.format, and the given lore left unformatted.
 */
package me.ixleria.challenges.utils;

import java.util.List;

import me.ixleria.challenges.Main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItem {

	public static ItemStack createItem(Material type, String name, int amount, int data, List<String> lore) {
		// Data is cast to byte, so 200 wraps to -56.
		ItemStack newItem = new ItemStack(type, amount, (byte) data);
		ItemMeta newItemMeta = newItem.getItemMeta();
		newItemMeta.setDisplayName(Main.format(name));
		newItemMeta.setLore(lore);
		newItem.setItemMeta(newItemMeta);
		return newItem;
	}
	
}
