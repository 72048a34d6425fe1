// Stand-in for the Bukkit API, which is not served here.
package org.bukkit.entity;

public class LivingEntity {

	private final EntityType type;
	private final Player killer;

	public LivingEntity(EntityType type, Player killer) {
		this.type = type;
		this.killer = killer;
	}

	public EntityType getType() {
		return type;
	}

	/** The player who killed it, or null. */
	public Player getKiller() {
		return killer;
	}
}
