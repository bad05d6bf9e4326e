// Stand-in for the Bukkit API: the chat colours the plug-ins use.
package org.bukkit;

/**
 * A chat colour, whose text is the section sign followed by its colour code.
 */
public enum ChatColor {
	BLUE('9'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
