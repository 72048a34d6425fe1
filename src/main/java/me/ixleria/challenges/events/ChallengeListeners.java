/*
 * Tracks player progress toward configured achievements and runs the achievement menus. Block
 * break, block place, furnace result pickup and mob kill handlers each call updateChallenge with a
 * type, an object name and an amount; it adds to a per-player count in playerdata and, once the
 * target is reached, marks the challenge done with a title and a sound. Clicks in the menus,
 * recognised by title, are cancelled, and a click in the main menu opens a per-type listing built
 * by openInventory. All state lives in the Main instance's configs and the static Challenge list.
 */
package me.ixleria.challenges.events;

import java.util.ArrayList;
import java.util.List;

import me.ixleria.challenges.Main;
import me.ixleria.challenges.challenges.Challenge;
import me.ixleria.challenges.challenges.ChallengeType;
import me.ixleria.challenges.utils.Title;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChallengeListeners implements Listener {

    private Main m;

    public ChallengeListeners(Main main) {
        m = main;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        Player player = event.getPlayer();

        // Events cancelled by handlers that ran earlier are not counted.
        if (!event.isCancelled()) {
            // The material name, such as STONE, is matched case-insensitively against each
            // challenge's Objective.
            updateChallenge(player, ChallengeType.BLOCK_BREAK, block.getType().name(), 1);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Block block = event.getBlock();
        Player player = event.getPlayer();

        if (!event.isCancelled()) {
            updateChallenge(player, ChallengeType.BLOCK_PLACE, block.getType().name(), 1);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        ItemStack item = event.getCurrentItem();
        ItemStack cursor = event.getCursor();
        // A click outside any inventory window has no clicked inventory and is ignored.
        if (event.getClickedInventory() == null) {
            return;
        }

        // Only clicks on a furnace's output slot count as smelting.
        if (event.getInventory().getType().equals(InventoryType.FURNACE) && event.getSlotType().equals(InventoryType.SlotType.RESULT)) {
            // Count only what actually ends up with the player: shift-clicks are capped by free inventory space,
            // normal clicks are skipped when the cursor cannot take the result
            int amount = item.getAmount();
            if (event.isShiftClick()) {
                // Example: taking 32 with room for only 20 counts 20; with room for 40, all 32
                // count.
                if (freeSpace(player, item.getType()) <= amount) {
                    amount = freeSpace(player, item.getType());
                }
            } else {
                if (cursor.getType().equals(item.getType())) {
                    // Example: a cursor holding 60 of a 64-stack cannot take 8 more, so nothing is
                    // counted.
                    if (cursor.getAmount() + item.getAmount() > cursor.getMaxStackSize()) {
                        return;
                    }
                } else {
                    // A cursor holding a different item cannot take the result; only an amount of
                    // 0 passes.
                    if (cursor.getAmount() != 0) {
                        return;
                    }
                    // An empty cursor takes half, rounded up, on a right-click. A number key takes
                    // nothing when its hotbar slot is filled and no slot is empty to move that to.
                    if (event.isRightClick()) {
                        // Example: 5 in the output slot gives (5 + 1) / 2 = 3.
                        amount = (amount + 1) / 2;
                    }
                    // getHotbarButton is -1 unless a number key was pressed, and firstEmpty is -1
                    // when the player's inventory is full.
                    if (event.getHotbarButton() >= 0 && player.getInventory().getItem(event.getHotbarButton()) != null && player.getInventory().firstEmpty() < 0) {
                        return;
                    }
                }
            }
            updateChallenge(player, ChallengeType.FURNACE_SMELT, item.getType().name(), amount);
        }

        if (event.getInventory().getTitle().equals(m.getConfig().getString("InventoryTitles.PlaceBlocks"))
                || event.getInventory().getTitle().equals(m.getConfig().getString("InventoryTitles.BreakBlocks"))
                || event.getInventory().getTitle().equals(m.getConfig().getString("InventoryTitles.Cook"))
                || event.getInventory().getTitle().equals(m.getConfig().getString("InventoryTitles.KillEntity"))) {
            // The listing menus are read-only, so every click in them is cancelled.
            event.setCancelled(true);
        }

        // A click on the main menu never moves items; the clicked item's material picks the
        // listing to open.
        if (event.getInventory().getTitle().equals(m.getConfig().getString("InventoryTitles.Main"))) {
            event.setCancelled(true);
            Material placeBlocksMat = Material.getMaterial(m.getConfig().getString("Menu.Types.PlaceBlocks.Item"));
            Material breakBlocksMat = Material.getMaterial(m.getConfig().getString("Menu.Types.BreakBlocks.Item"));
            Material cookMat = Material.getMaterial(m.getConfig().getString("Menu.Types.Cook.Item"));
            Material killEntitiesMat = Material.getMaterial(m.getConfig().getString("Menu.Types.KillEntity.Item"));

            // The branches are independent: if two menu entries share a material, each matching
            // one opens its listing in turn and the last stays open.
            if (item.getType() == placeBlocksMat) {
                openInventory(player, ChallengeType.BLOCK_PLACE, "PlaceBlocks");
            }

            if (item.getType() == breakBlocksMat) {
                openInventory(player, ChallengeType.BLOCK_BREAK, "BreakBlocks");
            }

            if (item.getType() == cookMat) {
                openInventory(player, ChallengeType.FURNACE_SMELT, "Cook");
            }

            if (item.getType() == killEntitiesMat) {
                openInventory(player, ChallengeType.ENTITY_DEATH, "KillEntity");
            }
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // getKiller is null for deaths not caused by a player, and instanceof rejects that.
        if (event.getEntity().getKiller() instanceof Player) {
            Player player = event.getEntity().getKiller();
            // The entity type name, such as ZOMBIE, is what an ENTITY_DEATH Objective must equal.
            updateChallenge(player, ChallengeType.ENTITY_DEATH, event.getEntityType().name(), 1);
        }
    }

    /**
     * Adds amount to every not-yet-done challenge whose configured Type equals this type and whose
     * objective matches. Type is re-read from config on each call, while objective, name and
     * target come from the Challenge objects built at startup. Progress is stored under "<player
     * name>.<id>.Count" and ".Done". Example: target 10, stored count 8, amount 3 makes 11, which
     * reaches 10, so Done is set and the title shows 11 and 10.
     */
    private void updateChallenge(Player player, ChallengeType type, String objectType, int amount) {
        for (Challenge challenge : Challenge.challenges) {
            if (type.getId().equals(m.challenges.getConfig().getString("Achievements." + challenge.getId() + ".Type"))) {
                if (objectType.equalsIgnoreCase(challenge.getObjective())) {
                    // Once Done is true the challenge is skipped, so counts stop growing after
                    // completion.
                    if (!m.playerdata.getConfig().getBoolean(player.getName() + "." + challenge.getId() + ".Done")) {
                        int count = m.playerdata.getConfig().getInt(player.getName() + "." + challenge.getId() + ".Count");
                        m.playerdata.getConfig().set(player.getName() + "." + challenge.getId() + ".Count", count + amount);
                        // The file is written on every counted event and reloaded before the count
                        // is read back for the comparison.
                        m.playerdata.saveConfig();
                        m.playerdata.reload();

                        if (m.playerdata.getConfig().getInt(player.getName() + "." + challenge.getId() + ".Count") >= challenge.getAmount()) {
                            m.playerdata.getConfig().set(player.getName() + "." + challenge.getId() + ".Done", true);
                            m.playerdata.saveConfig();
                            m.playerdata.reload();
                            int progress = m.playerdata.getConfig().getInt(player.getName() + "." + challenge.getId() + ".Count");
                            // The placeholders %NAME%, %COUNT% and %AMOUNT% are filled in, but
                            // unlike the menu text these strings are not passed through
                            // Main.format here.
                            Title.sendFullTitle(player, 10, 60, 10,
                                    m.getConfig().getString("DoneTitle.Title").replace("%NAME%", challenge.getChallengeName()).replace("%COUNT%", progress + "").replace("%AMOUNT%", challenge.getAmount() + ""),
                                    m.getConfig().getString("DoneTitle.Subtitle").replace("%NAME%", challenge.getChallengeName()).replace("%COUNT%", progress + "").replace("%AMOUNT%", challenge.getAmount() + ""));
                            player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums how many more of the material the player's inventory can take: an empty slot adds a
     * full stack and a slot of the same material adds what is missing. Example: for a 64-stack
     * item, one empty slot plus a stack of 50 gives 64 + 14 = 78.
     */
    private int freeSpace(Player player, Material itemToAdd) {
        int freeSpace = 0;
        for (ItemStack i : player.getInventory()) {
            if (i == null) {
                freeSpace += itemToAdd.getMaxStackSize();
            } else if (i.getType() == itemToAdd) {
                freeSpace += itemToAdd.getMaxStackSize() - i.getAmount();
            }
        }
        return freeSpace;
    }

    private void openInventory(Player player, ChallengeType type, String inventory) {
        // The listing always has 54 slots and a raw config title, which the click handler matches
        // to cancel clicks.
        m.inventory = Bukkit.createInventory(null, 54, m.getConfig().getString("InventoryTitles." + inventory));
        for (Challenge challenge : Challenge.challenges) {
            // Challenge types are compared through their ids, so only challenges of the chosen
            // kind are listed.
            if (challenge.getChallengeType().getId().equals(type.getId())) {
                int progress = m.playerdata.getConfig().getInt(player.getName() + "." + challenge.getId() + ".Count");
                // The meta is written onto the Challenge's own stored icon, and each opening
                // replaces it with the current player's name and lore.
                ItemStack icon = challenge.getIcon();
                ItemMeta iconMeta = icon.getItemMeta();
                List<String> lore = new ArrayList<>();

                // The Done flag chooses between the Completed and NotCompleted name and lore
                // templates, which use the same placeholders as the title.
                if (m.playerdata.getConfig().getBoolean(player.getName() + "." + challenge.getId() + ".Done")) {
                    iconMeta.setDisplayName(Main.format(m.getConfig().getString("Items.Completed.Name").replace("%NAME%", challenge.getChallengeName()).replace("%COUNT%", progress + "").replace("%AMOUNT%", challenge.getAmount() + "")));
                    for (String string : m.getConfig().getStringList("Items.Completed.Lore")) {
                        lore.add(Main.format(string.replace("%NAME%", challenge.getChallengeName()).replace("%COUNT%", progress + "").replace("%AMOUNT%", challenge.getAmount() + "")));
                    }
                } else {
                    iconMeta.setDisplayName(Main.format(m.getConfig().getString("Items.NotCompleted.Name").replace("%NAME%", challenge.getChallengeName()).replace("%COUNT%", progress + "").replace("%AMOUNT%", challenge.getAmount() + "")));
                    for (String string : m.getConfig().getStringList("Items.NotCompleted.Lore")) {
                        lore.add(Main.format(string.replace("%NAME%", challenge.getChallengeName()).replace("%COUNT%", progress + "").replace("%AMOUNT%", challenge.getAmount() + "")));
                    }
                }

                iconMeta.setLore(lore);
                icon.setItemMeta(iconMeta);
                // addItem fills the first free slots in list order; challenges beyond the 54 slots
                // are not shown.
                m.inventory.addItem(icon);
            }
        }
        player.openInventory(m.inventory);
    }
}
