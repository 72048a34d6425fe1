/*
 * Handles the achievements command. From the console it reloads all three configs; from a player
 * with no arguments it builds the main menu from the Menu section and opens it; with "reload" it
 * does the same reload after a permission check. The menu is stored in the shared Main.inventory
 * field, but ChallengeListeners recognises it by its title, so the InventoryTitles.Main value ties
 * the two classes together.
 */
package me.ixleria.challenges.commands;

import me.ixleria.challenges.Main;
import me.ixleria.challenges.utils.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChallengeCommand implements CommandExecutor {
	
	private Main m;
	
	public ChallengeCommand(Main main) {
		this.m = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("achievements")) {
			// Any non-player sender skips arguments and permissions and always reloads.
			if (!(sender instanceof Player)) {
				m.challenges.reload();
				m.playerdata.reload();
				m.reloadConfig();
				sender.sendMessage(Main.format("&aThe configuration has been reloaded."));
				return true;
			}
			Player player = (Player) sender;
			if (args.length == 0) {
				// Menu.Rows sets the height: 6 rows gives 54 slots, and the server only accepts
				// whole rows, which is why it is multiplied by 9.
				int size = m.getConfig().getInt("Menu.Rows") * 9;
				// The raw config title is used here, and the click listener compares it with the
				// same raw string.
				m.inventory = Bukkit.createInventory(null, size, m.getConfig().getString("InventoryTitles.Main"));
				Material placeBlocksMat = Material.getMaterial(m.getConfig().getString("Menu.Types.PlaceBlocks.Item"));
				Material breakBlocksMat = Material.getMaterial(m.getConfig().getString("Menu.Types.BreakBlocks.Item"));
				Material cookMat = Material.getMaterial(m.getConfig().getString("Menu.Types.Cook.Item"));
				Material killEntitiesMat = Material.getMaterial(m.getConfig().getString("Menu.Types.KillEntity.Item"));
				// Each configured Slot must lie within 0 to size-1 of the inventory created
				// above.
				m.inventory.setItem(getSlot("PlaceBlocks"), CustomItem.createItem(placeBlocksMat, getName("PlaceBlocks"), 1, 0, null));
				m.inventory.setItem(getSlot("BreakBlocks"), CustomItem.createItem(breakBlocksMat, getName("BreakBlocks"), 1, 0, null));
				m.inventory.setItem(getSlot("Cook"), CustomItem.createItem(cookMat, getName("Cook"), 1, 0, null));
				m.inventory.setItem(getSlot("KillEntity"), CustomItem.createItem(killEntitiesMat, getName("KillEntity"), 1, 0, null));
				player.openInventory(m.inventory);
				return true;
			}
			// Reload needs the achievements.admin permission; without it the NoPermission message
			// is sent, colour-formatted.
			if (args[0].equalsIgnoreCase("reload")) {
				if (!player.hasPermission("achievements.admin")) {
					sender.sendMessage(Main.format(m.getConfig().getString("NoPermission")));
					return true;
				}
				m.challenges.reload();
				m.playerdata.reload();
				m.reloadConfig();
				sender.sendMessage(Main.format("&aThe configuration has been reloaded."));
				return true;
			}
		}
		// An unknown first argument falls through to false, so the server shows the command's
		// usage text.
		return false;
	}

	private String getName(String type) {
		return m.getConfig().getString("Menu.Types." + type + ".Name");
	}

	private int getSlot(String type) {
		// A missing Slot reads as 0, putting that item in the first slot.
		return m.getConfig().getInt("Menu.Types." + type + ".Slot");
	}
}
