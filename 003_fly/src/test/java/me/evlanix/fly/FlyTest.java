/*
 * Checks that the Dyrofly alpha plugin logs its enable and disable lines, lets players use
 * commands only with the matching node, and sends the console a usage line.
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
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each job of "Dyrofly" 1.0 alpha as typed lines on the stand-in server, which loads it from the built classes.
 */
class FlyTest {
	private static final String DENIED = RED + "Permission Denied!";

	@TempDir
	File folder;
	private TypedServer server;

	@BeforeEach
	void start() throws Exception {
		server = new TypedServer(folder);
	}

	@Test
	void enableAndStopAreLogged() {
		server.stop();
		// assertEquals on the whole list means these two lines are the only messages the
		// "Minecraft" logger receives.
		assertEquals(List.of("Dyrofly Version 1.0 Enabled ALPHA Enjoy! :)", "Dyrofly Has Been Disabled ;("), server.log);
	}

	@Test
	void flyAllowsTheSenderToFly() {
		String printed = server.run("join alice fly.start", "join bob", "alice /fly", "bob /fly");
		assertTrue(server.getPlayer("alice").getAllowFlight());
		// This version only allows flight: alice may fly but is not put into flight, and bob,
		// without fly.start, is not even allowed.
		assertFalse(server.getPlayer("alice").isFlying() || server.getPlayer("bob").getAllowFlight());
		assertTrue(printed.contains("[alice] " + GOLD + "[Dyrofly]" + BLUE + " Flight Toggled" + GREEN + " ON"));
		assertTrue(printed.contains("[bob] " + DENIED));
	}

	@Test
	void helpAndVersionNeedTheirNodes() {
		String printed = server.run("join alice fly.help fly.version", "join bob", "alice /fhelp", "alice /fversion", "bob /fhelp", "bob /fversion");
		// alice gets five lines from her two commands; bob holds neither node and is denied each
		// time.
		assertEquals(5, printed.lines().filter(line -> line.startsWith("[alice] ")).count());
		assertTrue(printed.contains("[alice] " + RED + "/fhelp - " + GRAY + "Tells commands for Dyrofly"));
		assertTrue(printed.contains("[alice] " + GOLD + "[Dyrofly]" + GRAY + " Your plugin version 1.0 Alpha is " + GREEN + "Working!"));
		assertEquals(2, printed.lines().filter(line -> line.equals("[bob] " + DENIED)).count());
	}

	@Test
	void theConsoleGetsTheUsageText() {
		String printed = server.run("join alice fly.start", "/fly", "alice /fly");
		// The console's /fly yields the bare usage "/fly" with no argument part, and alice's later
		// /fly still works, in that order.
		assertEquals(List.of("[console] /fly", "[alice] " + GOLD + "[Dyrofly]" + BLUE + " Flight Toggled" + GREEN + " ON"), printed.lines().toList());
	}
}
