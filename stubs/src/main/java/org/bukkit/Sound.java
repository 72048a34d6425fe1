// Stand-in for the Bukkit API, which is not served here.
package org.bukkit;

public enum Sound {
	LEVEL_UP
}
