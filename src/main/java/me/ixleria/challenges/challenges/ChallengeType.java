/*
 * Lists the tracked event kinds; each id equals its constant name, which is how challenges match
 * the Type strings in config.
 */
package me.ixleria.challenges.challenges;

public enum ChallengeType {
	
	BLOCK_BREAK("BLOCK_BREAK"), BLOCK_PLACE("BLOCK_PLACE"), FURNACE_SMELT("FURNACE_SMELT"), ENTITY_DEATH("ENTITY_DEATH"), CRAFT_ITEM("CRAFT_ITEM");

	private String id;
	
	ChallengeType(String id) {
		this.id = id;
	}
	
	public String getId() {
		return this.id;
	}
}
