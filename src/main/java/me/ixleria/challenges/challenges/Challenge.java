/*
 * Holds one achievement as read from config: display name, config key id, the objective name
 * matched against event object names, its ChallengeType, the target count and the menu icon. The
 * static challenges list is the single registry, filled by Main at startup and iterated by the
 * listeners on every tracked event and menu opening.
 */
package me.ixleria.challenges.challenges;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Challenge {
	
	private String challengeName, id, objective;
	private ChallengeType challengeType;
	private int amount;
	private ItemStack icon;
	public static List<Challenge> challenges = new ArrayList<>();
	
	public String getChallengeName() {
		return challengeName;
	}

	public String getId() {
		return id;
	}

	public String getObjective() {
		return objective;
	}

	public ChallengeType getChallengeType() {
		return challengeType;
	}

	public int getAmount() {
		return amount;
	}

	public void setChallengeName(String challengeName) {
		this.challengeName = challengeName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setObjective(String objective) {
		this.objective = objective;
	}

	public void setChallengeType(String challengeType) {
		// Converts the config string by exact constant name; an unknown name throws
		// IllegalArgumentException and a null one a NullPointerException.
		this.challengeType = ChallengeType.valueOf(challengeType);
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setIcon(ItemStack icon) {
		this.icon = icon;
	}

	public ItemStack getIcon() {
		return icon;
	}
}
