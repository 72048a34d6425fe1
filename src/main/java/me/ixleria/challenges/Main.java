/*
 * Plugin entry point: on enable it sets up the achievements and playerdata Config objects and the
 * default config, then turns each entry under Achievements into a Challenge kept in the static
 * Challenge.challenges list. Only after that does it register the command executor and the
 * listener, both holding this instance. Its public fields challenges, playerdata and inventory are
 * the state those two classes read, write and reload.
 */
package me.ixleria.challenges;

import me.ixleria.challenges.challenges.Challenge;
import me.ixleria.challenges.commands.ChallengeCommand;
import me.ixleria.challenges.events.ChallengeListeners;
import me.ixleria.challenges.utils.Config;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    public Config challenges;
    public Config playerdata;
    public Inventory inventory;

	@Override
	public void onEnable() {
        this.challenges = new Config("achievements", this);
        this.playerdata = new Config("playerdata", this);
        challenges.saveDefaultConfig();
        playerdata.saveDefaultConfig();
        this.saveDefaultConfig();
        // Runs once, before the executor and listener are registered, so both see a filled list;
        // each call appends, so a second call would add every challenge again.
        this.loadChallenges();
        getCommand("achievements").setExecutor(new ChallengeCommand(this));
        getServer().getPluginManager().registerEvents(new ChallengeListeners(this), this);
	}

	@Override
	public void onDisable() {

	}

	private void loadChallenges() {
        // With no Achievements section, getConfigurationSection returns null and enabling stops
        // with an exception.
        for (String challenge : this.challenges.getConfig().getConfigurationSection("Achievements").getKeys(false)) {
            Challenge newChallenge = new Challenge();
            newChallenge.setChallengeName(this.challenges.getConfig().getString("Achievements." + challenge + ".Name"));
            newChallenge.setId(challenge);
            newChallenge.setObjective(this.challenges.getConfig().getString("Achievements." + challenge + ".Objective"));
            // The Type string must name a ChallengeType constant exactly, or valueOf throws.
            newChallenge.setChallengeType(this.challenges.getConfig().getString("Achievements." + challenge + ".Type"));
            newChallenge.setAmount(this.challenges.getConfig().getInt("Achievements." + challenge + ".Amount"));
            // Icon format: "MATERIAL:DATA AMOUNT"
            String[] icon = this.challenges.getConfig().getString("Achievements." + challenge + ".Icon").split(" ");
            String[] type = icon[0].split(":");

            // Example: Icon "WOOL:14 1" splits into ["WOOL:14", "1"] and ["WOOL", "14"], giving
            // amount 1 and damage 14; an icon without ":DATA" or without the amount throws here.
            ItemStack newIcon = new ItemStack(Material.getMaterial(type[0]), Integer.parseInt(icon[1]), (short) Byte.parseByte(type[1]));
            ItemMeta newIconMeta = newIcon.getItemMeta();
            newIconMeta.setDisplayName(format(newChallenge.getChallengeName()));
            newIcon.setItemMeta(newIconMeta);

            newChallenge.setIcon(newIcon);
            Challenge.challenges.add(newChallenge);
	    }
    }
	
	/**
	 * Turns '&' colour codes into the server's colour codes, so "&aHi" shows as green "Hi".
	 */
	public static String format(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
