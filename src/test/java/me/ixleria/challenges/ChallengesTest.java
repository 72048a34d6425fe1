package me.ixleria.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.ixleria.challenges.challenges.Challenge;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the stand-in server with the plugin from the class path, as its console does.
 */
public class ChallengesTest {

	/**
	 * Expected output of the third stone break: the completion title with fade-in, stay and
	 * fade-out of 10, 60 and 10 ticks, then the level-up sound.
	 */
	private static final String DONE = "[Steve] title \"§aAchievement done!\" subtitle \"§eStone breaker §7(3/3)\" (10, 60, 10)\n[Steve] sound LEVEL_UP\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void enable() throws Exception {
		Challenge.challenges.clear();
		// Autoflush makes each printed line reach the buffer at once.
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.enable();
	}

	private String run(String... lines) throws Exception {
		// Resetting the buffer drops earlier output, such as the "enabled" line from setup.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString("UTF-8");
	}

	private File file(String name) {
		return new File(folder.getRoot(), "plugins/Challenges/" + name + ".yml");
	}

	private void edit(String name, String from, String to) throws Exception {
		// Every occurrence of from is replaced, and the file must already exist.
		Files.write(file(name).toPath(), new String(Files.readAllBytes(file(name).toPath()), "UTF-8").replace(from, to).getBytes("UTF-8"));
	}

	private int count(String id) {
		// Only counts the plugin has written to disk are seen here, and a missing entry reads as
		// 0.
		return YamlConfiguration.loadConfiguration(file("playerdata")).getInt("Steve." + id + ".Count");
	}

	@Test
	public void enableWritesTheFilesAndLoadsEveryChallenge() {
		// Enabling must have written all three files into plugins/Challenges.
		assertTrue(file("config").exists() && file("achievements").exists() && file("playerdata").exists());
		assertEquals(4, Challenge.challenges.size());
	}

	@Test
	public void theMainMenuShowsTheFourButtons() throws Exception {
		assertEquals("[Steve] opened \"Achievements\" (27 slots)\n[Steve]   slot 10: BRICK x1 \"§aPlace blocks\"\n[Steve]   slot 12: IRON_PICKAXE x1 \"§cBreak blocks\"\n"
				+ "[Steve]   slot 14: FURNACE x1 \"§6Cook\"\n[Steve]   slot 16: IRON_SWORD x1 \"§4Kill entities\"\n", run("Steve: /achievements"));
	}

	@Test
	public void aButtonOpensItsCategoryAndMenuClicksAreCancelled() throws Exception {
		// Both clicks must be cancelled: the button in the 27-slot menu and slot 30, an empty slot
		// of the 54-slot category window.
		assertTrue(run("Steve: /achievements", "Steve: click 12", "Steve: click 30").endsWith("[Steve] opened \"Achievements - Break blocks\" (54 slots)\n"
				+ "[Steve]   slot 0: STONE x1 \"§cStone breaker\" [§7Progress: 0/3]\n[Steve] click cancelled\n[Steve] click cancelled\n"));
	}

	@Test
	public void reloadNeedsThePermissionAtAPlayerOnly() throws Exception {
		assertEquals("[Steve] §cYou do not have permission to do that.\n", run("Steve: /achievements reload"));
		// An argument other than reload is answered with the usage.
		assertEquals("[Steve] /achievements [reload]\n", run("Steve: /achievements top"));
		edit("config", "&cYou do", "&cYou still do");
		// From the console even an unknown argument reloads, without any permission, and the
		// edited message is picked up by this reload.
		assertEquals("[console] §aThe configuration has been reloaded.\n", run("achievements top"));
		assertEquals("[Steve] §cYou still do not have permission to do that.\n", run("Steve: /achievements reload"));
		assertEquals("[Steve] §aThe configuration has been reloaded.\n", run("op Steve", "Steve: /achievements reload"));
		// Renaming the PlaceDirt entry and reloading must leave the other challenges working, so a
		// zombie kill still counts.
		edit("achievements", "PlaceDirt", "Other");
		run("achievements reload", "Steve: kill ZOMBIE");
		assertEquals(1, count("KillZombies"));
	}

	@Test
	public void breakingCompletesOnceAndADoneChallengeNeverCountsAgain() throws Exception {
		// The dirt break is ignored, the third stone break completes the challenge, and the fourth
		// stone break prints nothing.
		assertEquals(DONE, run("Steve: break STONE", "Steve: break DIRT", "Steve: break STONE", "Steve: break STONE"));
		assertEquals("", run("Steve: break STONE"));
		// After five stone breaks the count stays at the goal of 3.
		assertEquals(3, count("BreakStone"));
		assertTrue(run("Steve: /achievements", "Steve: click 12").contains("slot 0: STONE x1 \"§aStone breaker\" [§7Done: 3/3]"));
	}

	@Test
	public void aCancelledBreakDoesNotCount() throws Exception {
		// The event is built by hand because the console's break line cannot cancel it.
		BlockBreakEvent event = new BlockBreakEvent(new Block(Material.STONE), server.getPlayer("Steve"));
		event.setCancelled(true);
		server.getPluginManager().callEvent(event);
		assertEquals(0, count("BreakStone"));
	}

	@Test
	public void placingCountsOnlyTowardPlaceChallenges() throws Exception {
		run("Steve: place DIRT", "Steve: place STONE", "Steve: place DIRT");
		assertEquals(2, count("PlaceDirt"));
		assertEquals(0, count("BreakStone"));
	}

	@Test
	public void takingFromTheFurnaceResultCounts() throws Exception {
		// Slot 0 is not the result slot, so only the click on slot 2 counts its 8 ingots.
		run("Steve: furnace IRON_INGOT 8", "Steve: click 0", "Steve: click 2");
		assertEquals(8, count("CookIron"));
	}

	@Test
	public void furnaceClicksCountOnlyWhatReachesThePlayer() throws Exception {
		// At 64 a stack, the 2240 dirt fill 35 of the 36 slots and the 60 iron take the last one,
		// leaving room for only 4 more ingots. The later clicks face a cursor of 60 iron, a cursor
		// of dirt, and a number key whose hotbar slot is full of dirt. The test expects 9 in all,
		// not the 10 in the furnace.
		run("Steve: give DIRT 2240", "Steve: give IRON_INGOT 60", "Steve: furnace IRON_INGOT 10", "Steve: shift 2",
				"Steve: cursor IRON_INGOT 60", "Steve: click 2", "Steve: cursor DIRT 1", "Steve: click 2",
				"Steve: cursor AIR 0", "Steve: key 1 2", "Steve: right 2");
		assertEquals(9, count("CookIron"));
	}

	@Test
	public void onlyKillsByAPlayerCount() throws Exception {
		// The console's kill has no killer, and a cow is not a zombie, so only the first kill
		// counts.
		assertEquals("", run("Steve: kill ZOMBIE", "kill ZOMBIE", "Steve: kill COW"));
		assertEquals(1, count("KillZombies"));
	}
}
