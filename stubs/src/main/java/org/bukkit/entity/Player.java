// Stand-in for the Bukkit API: an online player, with the flight, food and health state the plug-ins set.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * A player who can be allowed to fly, made to fly, fed and healed.
 */
public class Player extends CommandSender {
	private static final double MAX_HEALTH = 20;
	private boolean allowFlight;
	private boolean flying;
	private int foodLevel = 20;
	private double health = MAX_HEALTH;

	public Player(String name, Server server, Set<String> permissions) {
		super(name, server, permissions);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		if (flying && !allowFlight) {
			throw new IllegalArgumentException(getName() + " may not fly while flight is not allowed");
		}
		this.flying = flying;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > MAX_HEALTH) {
			throw new IllegalArgumentException("health " + health + " is outside 0 to " + MAX_HEALTH);
		}
		this.health = health;
	}
}
