// Stand-in for the Bukkit server: loads plug-in jars and runs the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plain server that hosts plug-ins, players and the console, and routes typed commands to the
 * plug-ins that declare them.
 */
public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final CommandSender console;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		this.console = new CommandSender("console", this, Set.of());
	}

	/** Loads each plug-in jar given, then runs typed lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.type(line);
		}
		server.stop();
	}

	/** Loads a plug-in jar (or classes folder) with its own class loader, sets it up and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IllegalArgumentException(jar + " holds no plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()), loader);
		plugins.add(plugin);
		plugin.setEnabled(true);
	}

	/** Runs one typed line: join, list, a player's command or the console's command. */
	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 && words[1].startsWith("/") ? getPlayer(words[0]) : null;
		if (words[0].equals("join") && words.length > 1) {
			Set<String> nodes = new HashSet<>(Arrays.asList(words).subList(2, words.length));
			players.put(words[1].toLowerCase(), new Player(words[1], this, nodes));
		} else if (words[0].equals("list")) {
			for (Player online : players.values()) {
				out.println(online.getName() + ": allow-flight " + online.getAllowFlight() + ", flying " + online.isFlying()
						+ ", food " + online.getFoodLevel() + ", health " + online.getHealth());
			}
		} else if (words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if (player != null) {
			dispatch(player, words, 1);
		} else if (!words[0].isEmpty()) {
			out.println("Unknown line (no such player, or not a command): " + line);
		}
	}

	/** The online player of that name, ignoring case, or null. */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PrintStream getOutput() {
		return out;
	}

	/** Disables each plug-in. */
	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.setEnabled(false);
		}
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		String[] args = Arrays.copyOfRange(words, at + 1, words.length);
		for (JavaPlugin plugin : plugins) {
			for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
				if (entry.getKey().equalsIgnoreCase(label)) {
					Command command = new Command(entry.getKey(), entry.getValue() == null ? null : (String) entry.getValue().get("usage"));
					try {
						if (!plugin.onCommand(sender, command, label, args) && command.getUsage() != null) {
							sender.sendMessage(command.getUsage().replace("<command>", label));
						}
					} catch (RuntimeException e) {
						out.println("Exception in /" + command.getName() + " of " + plugin.getDescription().getName() + ":");
						e.printStackTrace(out);
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command: /" + label);
	}
}
