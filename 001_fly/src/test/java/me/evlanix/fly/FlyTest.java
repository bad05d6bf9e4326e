/*
 * Checks the messages, logged lines, player state and config.yml that the Fly plugin produces when
 * commands are typed through TypedServer, which is rebuilt in a fresh temporary folder before each
 * test. A "join name nodes..." line creates a player holding exactly the permission nodes listed
 * after the name. run returns every message sent since the server was built, so assertions search
 * for lines or count them instead of reading only the latest command's output.
 */
package me.evlanix.fly;

import static org.bukkit.ChatColor.BLUE;
import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.TypedServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each job of "Fly" 2.0 as typed lines on the stand-in server, which loads it from the built classes.
 */
class FlyTest {
	/**
	 * ChatColor's text is the section sign followed by its code, so these strings match only lines
	 * that put the same colours in the same places.
	 */
	private static final String ON = GOLD + "[Fly]" + BLUE + " Flight Toggled" + GREEN + " ON";
	private static final String OFF = GOLD + "[Fly]" + BLUE + " Flight Toggled" + RED + " OFF";
	private static final String DENIED = RED + "Permission Denied!";
	private static final String NOT_ONLINE = RED + "Player not Online";

	@TempDir
	File folder;
	private TypedServer server;

	@BeforeEach
	void start() throws Exception {
		server = new TypedServer(folder);
	}

	@Test
	void enableWritesTheConfigAndStopDisables() throws Exception {
		server.stop();
		assertTrue(server.log.contains("Fly Version 2.0 Enabled Release Enjoy!"));
		assertTrue(server.log.contains("Turns flight on or off for yourself or another player."));
		assertTrue(server.log.contains("Fly Has Been Disabled"));
		// readAllLines also checks order: the saved file must hold these four block-style keys,
		// one per line, in exactly this sequence.
		assertEquals(List.of("food: 20", "health: 20", "denied: Permission Denied!", "notonline: Player not Online"),
				Files.readAllLines(new File(folder, "plugins/Fly/config.yml").toPath()));
	}

	@Test
	void flyStartsTheSenderWithTheConfigFoodAndHealth() {
		server.run("join alice fly.start", "join bob");
		Player alice = server.getPlayer("alice");
		// Food and health are lowered first because a new Player already starts at 20, so reading
		// 20 afterwards proves /fly reset them.
		alice.setFoodLevel(3);
		alice.setHealth(5);
		// The console is expected to get false from onCommand, so the server sends the declared
		// usage text, which the test expects as "[console] /fly [player]".
		String printed = server.run("alice /fly", "bob /fly", "/fly");
		// Player.setFlying throws unless flight is already allowed, so this passes only if
		// allow-flight was set before flying.
		assertTrue(alice.getAllowFlight() && alice.isFlying());
		assertEquals(20, alice.getFoodLevel());
		assertEquals(20, alice.getHealth());
		assertFalse(server.getPlayer("bob").getAllowFlight());
		assertTrue(printed.contains("[alice] " + ON) && !printed.contains("[alice] /fly"));
		assertTrue(printed.contains("[bob] " + DENIED));
		assertTrue(printed.contains("[console] /fly [player]"));
	}

	@Test
	void flyStartsAnotherOnlinePlayer() {
		// carol never joined, so getPlayer finds no one and alice gets NOT_ONLINE; bob lacks
		// player.start.other and is denied.
		String printed = server.run("join alice player.start.other", "join bob", "alice /fly bob", "alice /fly carol", "bob /fly alice");
		assertTrue(server.getPlayer("bob").getAllowFlight() && server.getPlayer("bob").isFlying());
		assertFalse(server.getPlayer("alice").getAllowFlight());
		assertTrue(printed.contains("[bob] " + ON) && printed.contains("[alice] " + ON));
		assertTrue(printed.contains("[alice] " + NOT_ONLINE));
		assertTrue(printed.contains("[bob] " + DENIED));
	}

	@Test
	void flystopStopsTheSender() {
		// bob holds fly.start but not fly.stop, so his /flystop is denied and he keeps flying from
		// his earlier /fly.
		String printed = server.run("join alice fly.start fly.stop", "join bob fly.start", "alice /fly", "bob /fly", "alice /flystop", "bob /flystop");
		assertFalse(server.getPlayer("alice").getAllowFlight() || server.getPlayer("alice").isFlying());
		assertTrue(server.getPlayer("bob").isFlying());
		assertTrue(printed.contains("[alice] " + OFF));
		assertTrue(printed.contains("[bob] " + DENIED));
	}

	@Test
	void flystopStopsAnotherOnlinePlayer() {
		server.run("join alice player.stop.other", "join bob fly.start", "bob /fly");
		String printed = server.run("alice /flystop bob", "alice /flystop carol", "bob /flystop alice");
		assertFalse(server.getPlayer("bob").getAllowFlight() || server.getPlayer("bob").isFlying());
		assertTrue(printed.contains("[bob] " + OFF) && printed.contains("[alice] " + OFF));
		assertTrue(printed.contains("[alice] " + NOT_ONLINE));
		assertTrue(printed.contains("[bob] " + DENIED));
	}

	@Test
	void helpAndVersionNeedTheirNodes() {
		String printed = server.run("join alice fly.help fly.version", "join bob", "alice /fhelp", "alice /fversion", "bob /fhelp", "bob /fversion");
		assertEquals(7, printed.lines().filter(line -> line.startsWith("[alice] ")).count());
		assertTrue(printed.contains("[alice] " + RED + "/flystop - " + GRAY + "Stops another player or yourself from flight"));
		assertTrue(printed.contains("[alice] " + GOLD + "[Fly]" + GRAY + " Your plugin version 2.0 Release and is " + GREEN + "Working!"));
		assertEquals(2, printed.lines().filter(line -> line.equals("[bob] " + DENIED)).count());
	}

	@Test
	void aConfigInTheDataFolderIsWhatFlyApplies(@TempDir File other) throws Exception {
		File config = new File(other, "plugins/Fly/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "food: 5\nhealth: 8\ndenied: No flying here\n");
		server = new TypedServer(other);
		String printed = server.run("join alice fly.start player.start.other", "join bob", "alice /fly", "alice /fly carol", "bob /fly");
		assertEquals(5, server.getPlayer("alice").getFoodLevel());
		assertEquals(8, server.getPlayer("alice").getHealth());
		assertTrue(printed.contains("[bob] " + RED + "No flying here"));
		assertTrue(printed.contains("[alice] " + NOT_ONLINE));
		// The file keeps food 5 and gains the default notonline line, so saving filled in the
		// missing key without overwriting the one that was set.
		assertTrue(Files.readAllLines(config.toPath()).containsAll(List.of("food: 5", "notonline: Player not Online")));
	}

	@Test
	void twoOrMoreArgumentsChangeNothing() {
		String printed = server.run("join alice fly.start fly.stop player.start.other player.stop.other", "join bob",
				"alice /fly alice bob", "alice /flystop bob carol dave");
		assertFalse(server.getPlayer("alice").getAllowFlight() || server.getPlayer("bob").getAllowFlight());
		// The output is exactly the two usage lines, so with two or more arguments neither command
		// sends anything else or changes flight.
		assertEquals(List.of("[alice] /fly [player]", "[alice] /flystop [player]"), printed.lines().toList());
	}
}
