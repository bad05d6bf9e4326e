// Stand-in for the Bukkit API: whoever types a command, the console or a player.
package org.bukkit.command;

import java.util.Set;

import org.bukkit.Server;

/**
 * Sends commands and gets messages, which the server prints after the sender's name in brackets.
 */
public class CommandSender {
	private final String name;
	private final Server server;
	private final Set<String> permissions;

	public CommandSender(String name, Server server, Set<String> permissions) {
		this.name = name;
		this.server = server;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		server.getOutput().println("[" + name + "] " + message);
	}
}
