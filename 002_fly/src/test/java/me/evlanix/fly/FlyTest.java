/*
 * Checks the messages, logged lines, player state and config.yml that the Dyrofly plugin produces
 * when commands are typed through TypedServer, which is rebuilt in a fresh temporary folder before
 * each test. Players are joined with exactly the permission nodes listed after their names. run
 * returns all output since the server was built, so assertions search for lines or count them.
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
import java.util.List;

import org.bukkit.TypedServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each job of "Dyrofly" 1.3 as typed lines on the stand-in server, which loads it from the built classes.
 */
class FlyTest {
	private static final String ON = GOLD + "[Dyrofly]" + BLUE + " Flight Toggled" + GREEN + " ON";
	private static final String OFF = GOLD + "[Dyrofly]" + BLUE + " Flight Toggled" + RED + " OFF";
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
	void enableWritesTheConfigAndStopDisables() {
		server.stop();
		assertTrue(server.log.contains("Dyrofly Version 1.3 Enabled Release Enjoy! :)"));
		assertTrue(server.log.contains("Turns flight on or off for yourself or another player."));
		assertTrue(server.log.contains("Dyrofly Has Been Disabled"));
		// Only the file's existence is checked here; its keys are not read.
		assertTrue(new File(folder, "plugins/Dyrofly/config.yml").isFile());
	}

	@Test
	void flyStartsTheSender() {
		String printed = server.run("join alice fly.start", "join bob", "alice /fly", "bob /fly");
		assertTrue(server.getPlayer("alice").getAllowFlight() && server.getPlayer("alice").isFlying());
		assertFalse(server.getPlayer("bob").getAllowFlight());
		// alice's command must return true, since a false result would add her usage line after
		// the ON message.
		assertTrue(printed.contains("[alice] " + ON) && !printed.contains("[alice] /fly"));
		assertTrue(printed.contains("[bob] " + DENIED));
	}

	@Test
	void flyStartsAnotherOnlinePlayer() {
		// carol never joined, so alice gets NOT_ONLINE; bob lacks player.start.other and is
		// denied.
		String printed = server.run("join alice player.start.other", "join bob", "alice /fly bob", "alice /fly carol", "bob /fly alice");
		assertTrue(server.getPlayer("bob").getAllowFlight() && server.getPlayer("bob").isFlying());
		assertFalse(server.getPlayer("alice").getAllowFlight());
		assertTrue(printed.contains("[bob] " + ON) && printed.contains("[alice] " + ON));
		assertTrue(printed.contains("[alice] " + NOT_ONLINE));
		assertTrue(printed.contains("[bob] " + DENIED));
	}

	@Test
	void flystopStopsTheSenderOrAnotherOnlinePlayer() {
		// Everyone starts flying in this first run. Its ON lines stay in the output, which is why
		// the next checks count exact OFF and DENIED lines.
		server.run("join alice fly.start fly.stop player.stop.other", "join bob fly.start", "join carol fly.start", "alice /fly", "bob /fly", "carol /fly");
		String printed = server.run("alice /flystop", "alice /flystop bob", "alice /flystop dave", "carol /flystop", "carol /flystop alice");
		for (Player player : List.of(server.getPlayer("alice"), server.getPlayer("bob"))) {
			assertFalse(player.getAllowFlight() || player.isFlying());
		}
		assertTrue(server.getPlayer("carol").isFlying());
		// alice gets OFF twice: once for stopping herself, and once for stopping bob, who gets his
		// own OFF as well.
		assertEquals(2, printed.lines().filter(line -> line.equals("[alice] " + OFF)).count());
		assertTrue(printed.contains("[bob] " + OFF));
		assertTrue(printed.contains("[alice] " + NOT_ONLINE));
		// carol holds fly.start only, so both of her /flystop forms are denied and she keeps
		// flying.
		assertEquals(2, printed.lines().filter(line -> line.equals("[carol] " + DENIED)).count());
	}

	@Test
	void helpAndVersionNeedTheirNodes() {
		String printed = server.run("join alice fly.help fly.version", "join bob", "alice /fhelp", "alice /fversion", "bob /fhelp", "bob /fversion");
		assertEquals(7, printed.lines().filter(line -> line.startsWith("[alice] ")).count());
		assertTrue(printed.contains("[alice] " + RED + "/flystop - " + GRAY + "Stops another player or yourself from flight"));
		assertTrue(printed.contains("[alice] " + GOLD + "[Dyrofly]" + GRAY + " Your plugin version 1.3 Release and is " + GREEN + "Working!"));
		assertEquals(2, printed.lines().filter(line -> line.equals("[bob] " + DENIED)).count());
	}

	@Test
	void theConsoleGetsTheUsageText() {
		// The console's commands are expected to return false, so each sends only its declared
		// usage text and alice is never given flight.
		String printed = server.run("join alice", "/fly", "/flystop alice");
		assertFalse(server.getPlayer("alice").getAllowFlight());
		assertEquals(List.of("[console] /fly [player]", "[console] /flystop [player]"), printed.lines().toList());
	}

	@Test
	void twoOrMoreArgumentsChangeNothing() {
		String printed = server.run("join alice fly.start fly.stop player.start.other player.stop.other", "join bob",
				"alice /fly alice bob", "alice /flystop bob carol dave");
		assertFalse(server.getPlayer("alice").getAllowFlight() || server.getPlayer("bob").getAllowFlight());
		// Nothing but the two usage lines is printed, so too many arguments give no message and
		// leave flight unchanged.
		assertEquals(List.of("[alice] /fly [player]", "[alice] /flystop [player]"), printed.lines().toList());
	}
}
