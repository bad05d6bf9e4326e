package me.evlanix.fly;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class that turns flight on or off for the sender or a named online player. Each
 * command is gated by its own permission node.
 */
public class Fly extends JavaPlugin {                      //Plugin class (Main class)
	// Create Logger
    public final Logger logger = Logger.getLogger("Minecraft");
    public static Fly plugin;
    
    @Override
    //Shows in logger when disabled
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has Been Disabled");      
    }
    
    @Override
    //Shows in logger when enabled
	public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info("================= [Dyrofly] =================");
        this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Enabled Release Enjoy! :)");    
        this.logger.info(pdfFile.getDescription());
        //Config file stuff
        this.getConfig().options().copyDefaults(true);
        // This writes config.yml to the plugin's data folder so the file exists for editing after
        // the first start.
        saveConfig();
        this.logger.info("=============================================");
    }
    
    @Override
    //When command is used all the permissions with their messages plus some specific abilities
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {           
    	if (!(sender instanceof Player)) {                                                                         //Console and other non-player senders cannot use these commands
    		// Returning false here makes Bukkit answer the console or command block with the
    		// command's usage text from plugin.yml.
    		return false;
    	}
    	Player player = (Player) sender;                                                                           
             
    	// Matching uses the label the sender typed, ignoring case, so "/FLY" matches. A label not
    	// listed here falls through to the final return.
    	if (commandLabel.equalsIgnoreCase("fly")){                                                                             //If command is /fly
    		// With two or more arguments no branch runs and nothing is sent, so the command ends
    		// at the final return, which gives Bukkit false.
    		if (args.length == 0){                                                                                            //If there are no arguments (/fly [here])
    			if (player.hasPermission("fly.start")){                                                                       //If the player has permission to use /fly and does not have any arguments
    				// Flight must be allowed before setFlying(true) is called, because Bukkit
    				// rejects making a player fly while getAllowFlight() is false.
    				player.setAllowFlight(true);                                                                             //This allows player to fly. Will not fall!
    				player.setFlying(true);                                                                                  //This forces the player to fly
    				player.sendMessage(ChatColor.GOLD + "[Dyrofly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.GREEN + " ON");          //Message sent to player!
    			} else {                                                                                                      //If permission is false this will run instead of the first part of the code*
    				player.sendMessage(ChatColor.RED + "Permission Denied!");	                                              //Message sent to player!
    			}	  
    		} else if (args.length == 1){                                                                                      //If there is 1 arguments (/fly [here])
    			// The permission node strings must match what server admins grant. Renaming one
    			// removes access for everyone who holds the old node.
    			if (player.hasPermission("player.start.other")){                                                               //If the player has permission to toggle another player into flight
    				// A null result means no online player matched args[0]. Checking first avoids
    				// calling methods on null.
    				if (player.getServer().getPlayer(args[0]) != null){                                                        //If the player is online and not offline
    					Player targetPlayer = player.getServer().getPlayer(args[0]);                                           //Look up the target player
    					// This step has to come before setFlying(true) for the same reason as the
    					// self branch.
    					targetPlayer.setAllowFlight(true);                                                                         //This allows player to fly. Will not fall!
    					targetPlayer.setFlying(true);                                                                          //This forces the player to fly
    					targetPlayer.sendMessage(ChatColor.GOLD + "[Dyrofly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.GREEN + " ON");   //Targeted player message sent!
    					// If args[0] names the executor, they receive both this message and the
    					// one above.
    					player.sendMessage(ChatColor.GOLD + "[Dyrofly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.GREEN + " ON"); //Executor message sent!
    				} else {                                                                                                   //If player from args[0] isnt online
    					player.sendMessage(ChatColor.RED + "Player not Online");                                               //Message sent to player!
    				}
    			} else {                                                                                                       //If permission is false this will run instead of the first part of the code*
        			player.sendMessage(ChatColor.RED + "Permission Denied!");                                                  //Message sent to player!
				}
    		}
    	} else if (commandLabel.equalsIgnoreCase("fhelp")){                                                                                    //If command is /fhelp
    		if(player.hasPermission("fly.help")){                                                                            //If the player has permission to use /fhelp
    			player.sendMessage(ChatColor.WHITE + "==========" + ChatColor.GOLD + " [Dyrofly] " + ChatColor.WHITE + "==========" + ChatColor.BLUE + "1/1"); //Help for Dyrofly 1 page :)
    			player.sendMessage(ChatColor.RED + "/fly - " + ChatColor.GRAY + "Allows you to fly");                                     //gameplay
    			player.sendMessage(ChatColor.RED + "/fly - " + ChatColor.GRAY + "Starts another player or yourself from flight");         //gameplay
    			player.sendMessage(ChatColor.RED + "/fversion - " + ChatColor.GRAY + "Shows Current Version of Dyrofly");                 //plugin
    			player.sendMessage(ChatColor.RED + "/fhelp - " + ChatColor.GRAY + "Tells commands for Dyrofly 1 page");                   //plugin
    			player.sendMessage(ChatColor.RED + "/flystop - " + ChatColor.GRAY + "Stops another player or yourself from flight");      //gameplay
    		} else {                                                                                                         //If permission is false this will run instead of the first part of the code*
    			player.sendMessage(ChatColor.RED + "Permission Denied!");                                                         //Message sent to player!
			}	
		} else if (commandLabel.equalsIgnoreCase("fversion")){                                                                                 //If command is /fversion
			if(player.hasPermission("fly.version")){                                                                         //If the player has permission to use /fversion
				// This version text is fixed in the message and is not read from plugin.yml,
				// unlike the version logged in onEnable.
				player.sendMessage(ChatColor.GOLD + "[Dyrofly]" + ChatColor.GRAY + " Your plugin version 1.3 Release and is " + ChatColor.GREEN + "Working!"); //Message sent to player!
    		} else {                                                                                                         //If permission is false this will run instead of the first part of the code*
				player.sendMessage(ChatColor.RED + "Permission Denied!");                                                    //Message sent to player!
			}
    	} else if (commandLabel.equalsIgnoreCase("flystop")){                                                                                  //If command is /flystop
    		if (args.length == 0){                                                                                            //If there are no arguments (/flystop [here])
    			if (player.hasPermission("fly.stop")){                                                                        //If the player has permission to use /flystop and does not have any arguments
    				// Disallowing flight while the player is airborne means they fall once flying
    				// stops.
    				player.setAllowFlight(false);                                                                            //This stops the player from being allowed to fly
    				player.setFlying(false);                                                                                 //This stops the player flying
    				player.sendMessage(ChatColor.GOLD + "[Dyrofly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.RED + " OFF");             //Message sent to player!
    			} else {                                                                                                      //If permission is false this will run instead of the first part of the code*
    				player.sendMessage(ChatColor.RED + "Permission Denied!");                                                 //Message sent to player!
    			}	
    		} else if (args.length == 1){                                                                                      //If there is 1 arguments (/flystop [here])
    			if (player.hasPermission("player.stop.other")){                                                                //If the player has permission to stop another player's flight
    				if (player.getServer().getPlayer(args[0]) != null){                                                        //If the player is online and not offline
    					Player targetPlayer = player.getServer().getPlayer(args[0]);                                           //Look up the target player
    					targetPlayer.setAllowFlight(false);                                                                         //This stops the player from being allowed to fly
    					targetPlayer.setFlying(false);                                                                        //This stops the player flying
    					targetPlayer.sendMessage(ChatColor.GOLD + "[Dyrofly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.RED + " OFF");   //Targeted player message sent!
    					player.sendMessage(ChatColor.GOLD + "[Dyrofly]" + ChatColor.BLUE + " Flight Toggled" + ChatColor.RED + " OFF"); //Executor message sent!
    				} else {                                                                                                   //If player from args[0] isnt online
    					player.sendMessage(ChatColor.RED + "Player not Online");                                               //Message sent to player!
    				}
    			} else {                                                                                                       //If permission is false this will run instead of the first part of the code*
        			player.sendMessage(ChatColor.RED + "Permission Denied!");                                                  //Message sent to player!
				}
    		}
		} 
		// Two or more arguments fit no branch of /fly or /flystop, so Bukkit sends the usage text.
		return args.length < 2;
	}
}
