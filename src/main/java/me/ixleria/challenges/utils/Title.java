package me.ixleria.challenges.utils;

import me.ixleria.challenges.Main;

import org.bukkit.entity.Player;

public class Title {

	/**
	 * Shows a title and subtitle, with '&' codes turned into colours; the timings are in ticks.
	 */
	public static void sendFullTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		player.sendTitle(Main.format(title), Main.format(subtitle), fadeIn, stay, fadeOut);
	}
}
