// Stand-in for the Bukkit API, which is not served here.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, COBBLESTONE, LOG, SAND, COAL, IRON_INGOT, GOLD_INGOT, BRICK, FURNACE, ROTTEN_FLESH,
	IRON_PICKAXE(1), IRON_SWORD(1);

	private final int maxStackSize;

	Material() {
		this(64);
	}

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	/** The constant with exactly this name, or null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
