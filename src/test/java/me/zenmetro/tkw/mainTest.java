/*
 * Drives the plugin through the stub server: setUp writes a two-key config into a temporary
 * plugins folder, run feeds lines to Bukkit.main over System.in, and each test checks the captured
 * standard output or the rewritten config. Lines shaped name: text come from that player, other
 * lines are console commands, and stop disables the plugin.
 */
package me.zenmetro.tkw;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class mainTest{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	Path config;
	@Before
	public void setUp() throws Exception{
		// Bukkit.main sets dataFolder to the root plus the plugin.yml name, so this folder must
		// carry that name for the plugin to read this file.
		config = dir.newFolder("TheKingWrote").toPath().resolve("config.yml");
		Files.writeString(config, "maxRandomNumber: 1\nRewardWithCommand: true\n");
	}
	String run(String... lines) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// op alice has no ': ', so it runs as a console command and makes alice the only op in
		// every test.
		System.setIn(new ByteArrayInputStream(("op alice\n" + String.join("\n", lines)).getBytes()));
		System.setOut(new PrintStream(out));
		Bukkit.main(new String[]{dir.getRoot().getPath()});
		return out.toString();
	}
	@Test
	public void enable() throws Exception{
		run();
		assertEquals("maxRandomNumber: 1\nRewardWithCommand: true\nRewardWithMoney: true\nRewardCommand: say %player% win!\nRewardMoney: 10\n", Files.readString(config));
	}
	@Test
	public void help() throws Exception{
		String out = run("alice: /TheKingWrote", "bob: /tkw");
		assertTrue(out.contains("alice> ---- TheKingWrote ----") && !out.contains("bob>"));
	}
	@Test
	public void start() throws Exception{
		assertTrue(run("alice: /tkw start", "alice: /tkw start").contains("The king said: 0\nalice> The game is already running!"));
	}
	@Test
	public void win() throws Exception{
		// Carol's second 0 must add nothing after her win, since the output has to end with her
		// balance.
		assertTrue(run("alice: /tkw start", "bob: 1", "carol: 0", "carol: 0").endsWith("said: 0\n[TheKingWrote] We have a winner!\n[TheKingWrote] The winner is carol!\ncarol> You Win!\n[Server] carol win!\ncarol balance: 10.0\n"));
	}
	@Test
	public void stop() throws Exception{
		String out = run("alice: /tkw stop", "alice: /tkw start", "alice: /tkw stop", "bob: 0");
		assertTrue(out.startsWith("alice> The game is not working") && out.endsWith("without winners :(\n"));
	}
	@Test
	public void shutdown() throws Exception{
		assertTrue(run("alice: /tkw start", "stop").endsWith("without winners :(\n"));
	}
}
