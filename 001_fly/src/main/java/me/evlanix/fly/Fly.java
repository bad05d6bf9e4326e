/*
 * Lets players switch flight on or off for themselves or for another online player, and shows help
 * and version text. Bukkit calls onEnable at startup, which merges the default config values into
 * the saved config. onCommand then reads the food, health, denied and notonline keys from that
 * config whenever a command runs. Each command is routed by its label, checked against a
 * permission node, and answered with a chat message. Only the self-targeted /fly also changes food
 * and health.
 */
package me.evlanix.fly;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Fly extends JavaPlugin
{
	/**
	 * Logs through the shared server logger named "Minecraft" instead of the plugin's own logger.
	 */
	private final Logger logger = Logger.getLogger("Minecraft");
	public static Fly plugin;
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has Been Disabled");
	}
	public void onEnable()
	{
		this.logger.info("======================= [Fly] =======================");
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Enabled Release Enjoy!");
		this.logger.info(pdfFile.getDescription());
		// copyDefaults(true) fills any key missing from the saved config with the value from the
		// plugin's bundled defaults. saveConfig then writes the merged result back to disk.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		this.logger.info("Config is Successfully hooked!");
		this.logger.info("======================================================");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Any sender that is not a player, such as the console, returns false here, so Bukkit
		// replies with the command's usage text.
		if(!(sender instanceof Player))
			return false;
		Player player = (Player) sender;
		if(commandLabel.equalsIgnoreCase("fly"))
		{
			if(args.length == 0)
			{
				if(player.hasPermission("fly.start"))
				{
					// Flight must be allowed before setFlying(true), which Bukkit rejects
					// otherwise.
					player.setAllowFlight(true);
					player.setFlying(true);
					// Food and health are read from config as ints on each call. They are applied
					// only when players enable flight for themselves, not when flight is granted
					// to someone else.
					player.setFoodLevel(this.getConfig().getInt("food"));
					player.setHealth(this.getConfig().getInt("health"));
					player.sendMessage(ChatColor.GOLD + "[Fly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.GREEN + " ON");
				}
				else
					player.sendMessage(ChatColor.RED + this.getConfig().getString("denied"));
			}
			else if(args.length == 1)
			{
				// Granting flight to another player is checked against its own permission node,
				// separate from fly.start. On success the sender and the target both get the same
				// ON message.
				if(player.hasPermission("player.start.other"))
				{
					// getPlayer returns null when no online player matches the name, so the result
					// is checked before use. The next line repeats the same lookup.
					if(player.getServer().getPlayer(args[0]) != null)
					{
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setAllowFlight(true);
						targetPlayer.setFlying(true);
						targetPlayer.sendMessage(ChatColor.GOLD + "[Fly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.GREEN + " ON");
						player.sendMessage(ChatColor.GOLD + "[Fly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.GREEN + " ON");
					}
					else
						player.sendMessage(ChatColor.RED + this.getConfig().getString("notonline"));
				}
				else
					player.sendMessage(ChatColor.RED + this.getConfig().getString("denied"));
			}
		}
		else if(commandLabel.equalsIgnoreCase("fhelp"))
		{
			if(player.hasPermission("fly.help"))
			{
				player.sendMessage(ChatColor.WHITE + "==========" + ChatColor.GOLD + " [Fly] " + ChatColor.WHITE + "==========" + ChatColor.BLUE + "1/1");
				player.sendMessage(ChatColor.RED + "/fly - " + ChatColor.GRAY + "Allows you to fly");
				player.sendMessage(ChatColor.RED + "/fly - " + ChatColor.GRAY + "Starts another player or yourself from flight");
				player.sendMessage(ChatColor.RED + "/fversion - " + ChatColor.GRAY + "Shows Current Version of fly");
				player.sendMessage(ChatColor.RED + "/fhelp - " + ChatColor.GRAY + "Tells commands for Dyrofly 1 page");
				player.sendMessage(ChatColor.RED + "/flystop - " + ChatColor.GRAY + "Stops another player or yourself from flight");
			}
			else
				player.sendMessage(ChatColor.RED + this.getConfig().getString("denied"));
		}
		else if(commandLabel.equalsIgnoreCase("fversion"))
		{
			// The version text is fixed in the message instead of being read from the plugin
			// description, as onEnable does.
			if(player.hasPermission("fly.version"))
				player.sendMessage(ChatColor.GOLD + "[Fly]" + ChatColor.GRAY + " Your plugin version 2.0 Release and is " + ChatColor.GREEN + "Working!");
			else
				player.sendMessage(ChatColor.RED + this.getConfig().getString("denied"));
		}
		else if(commandLabel.equalsIgnoreCase("flystop"))
		{
			if(args.length == 0)
			{
				if(player.hasPermission("fly.stop"))
				{
					// Unlike /fly, turning flight off leaves food and health unchanged.
					player.setAllowFlight(false);
					player.setFlying(false);
					player.sendMessage(ChatColor.GOLD + "[Fly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.RED + " OFF");
				}
				else
					player.sendMessage(ChatColor.RED + this.getConfig().getString("denied"));
			}
			else if(args.length == 1)
			{
				// Stopping another player's flight mirrors the start branch: its own permission
				// node, the same online check, and an OFF message to both players.
				if(player.hasPermission("player.stop.other"))
				{
					if(player.getServer().getPlayer(args[0]) != null)
					{
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setAllowFlight(false);
						targetPlayer.setFlying(false);
						targetPlayer.sendMessage(ChatColor.GOLD + "[Fly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.RED + " OFF");
						player.sendMessage(ChatColor.GOLD + "[Fly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.RED + " OFF");
					}
					else
						player.sendMessage(ChatColor.RED + this.getConfig().getString("notonline"));
				}
				else
					player.sendMessage(ChatColor.RED + this.getConfig().getString("denied"));
			}
		}
		// Two or more arguments fit no branch of /fly or /flystop, so Bukkit sends the usage text.
		return args.length < 2;
	}
}
