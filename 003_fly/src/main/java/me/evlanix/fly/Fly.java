/*
 * Bukkit plugin that logs its name on enable and disable and answers three player commands, fly,
 * fhelp and fversion. Each command is gated by its own permission node. onCommand picks a branch
 * by comparing the typed label case-insensitively.
 */
package me.evlanix.fly;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Fly extends JavaPlugin {
	/**
	 * Looked up by the shared name "Minecraft", so messages go to the server's main logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Fly plugin;

	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has Been Disabled ;(");
	}

	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version "
				+ pdfFile.getVersion() + " Enabled ALPHA Enjoy! :)");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Only a Player is cast; any other sender gets the usage text.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;

		// The label is the word the player typed, so an alias registered for a command arrives
		// under that alias and falls through every branch to the true return.
		if (commandLabel.equalsIgnoreCase("fly")) {
			if (player.hasPermission("fly.start")) {
				// Only grants the ability to fly; nothing here sets it back to false, so a second
				// /fly just repeats the ON message.
				player.setAllowFlight(true);
				player.sendMessage(ChatColor.GOLD + "[Dyrofly]"
						+ ChatColor.BLUE + " Flight Toggled" + ChatColor.GREEN
						+ " ON");
			} else {
				player.sendMessage(ChatColor.RED + "Permission Denied!");
			}
		} else if (commandLabel.equalsIgnoreCase("fhelp")) {
			if (player.hasPermission("fly.help")) {
				player.sendMessage(ChatColor.WHITE + "++++++++++"
						+ ChatColor.GOLD + "Dyrofly" + ChatColor.WHITE
						+ "++++++++++");
				player.sendMessage(ChatColor.RED + "/fly - " + ChatColor.GRAY
						+ "Allows you to fly");
				player.sendMessage(ChatColor.RED + "/fversion - "
						+ ChatColor.GRAY + "Shows Current Version of Dyrofly");
				player.sendMessage(ChatColor.RED + "/fhelp - "
						+ ChatColor.GRAY + "Tells commands for Dyrofly");
			} else {
				player.sendMessage(ChatColor.RED + "Permission Denied!");
			}
		} else if (commandLabel.equalsIgnoreCase("fversion")) {
			if (player.hasPermission("fly.version")) {
				// This version text is fixed in code, not read from the plugin description as
				// onEnable does, so the two can differ.
				player.sendMessage(ChatColor.GOLD + "[Dyrofly]"
						+ ChatColor.GRAY + " Your plugin version 1.0 Alpha is "
						+ ChatColor.GREEN + "Working!");
			} else {
				player.sendMessage(ChatColor.RED + "Permission Denied!");
			}
		}
		// Bukkit treats a true return as handled and sends no usage text.
		return true;
	}

}
