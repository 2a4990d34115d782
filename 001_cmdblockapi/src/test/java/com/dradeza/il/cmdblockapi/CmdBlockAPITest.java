/*
 * Tests of the command-block API, each run on a fresh server in a temporary folder with the
 * plugins loaded from the class path, Steve online and one tick already run. Each test calls API
 * methods and then compares the lines the console returns. Commands that no plugin registers, such
 * as say, heal, fill, give and kill, are not run: the server's dispatchCommand prints them as "*
 * CONSOLE runs: ..." instead, so the assertions show which commands ran, with what text and in
 * what order. Scheduled work is checked by moving time forward with "tick" and "tick n".
 */
package com.dradeza.il.cmdblockapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class CmdBlockAPITest {
	/**
	 * JUnit gives each test a new empty folder, so no files written by one test reach the next.
	 */
	@TempDir
	File folder;
	Console console;
	Server server;
	CmdBlockAPI api;

	@BeforeEach
	void start() throws Exception {
		// Lines handed to this consumer are dropped; the assertions use the lists that run
		// returns.
		console = new Console(folder, line -> {
		});
		console.loadFromClassPath();
		server = console.getServer();
		// The cast needs the plugin that is registered under the name "CommandBlockAPI" to be a
		// CmdBlockAPI.
		api = (CmdBlockAPI) Bukkit.getServer().getPluginManager().getPlugin("CommandBlockAPI");
		// Steve must be online for the click tests, and the extra tick lets anything the join
		// scheduled run before a test begins.
		console.run("join Steve", "tick");
	}

	@AfterEach
	void stop() {
		console.stop();
	}

	@Test
	void everyVersionCommandAnswersPlayerAndConsole() {
		// Each of the four aliases is run once by Steve with a slash and once by the console
		// without one, and both senders must get the same version line.
		for (String command : new String[] { "commandblockapi", "cba", "cmdblockapi", "cbapi" }) {
			assertEquals(List.of("[Steve] You are using Command Block API version 1.0.0",
					"[CONSOLE] You are using Command Block API version 1.0.0"), console.run("as Steve /" + command, command));
		}
	}

	@Test
	void commandsRunNowInOrderAndLeaveTheGameRulesAsTheyWere() {
		// The server starts with the world "world"; loadWorld creates "nether" because no world of
		// that name exists yet.
		World world = server.getWorlds().get(0);
		World nether = server.loadWorld("nether");
		// Only the first world's rule is set to false, so the checks below can tell a restored
		// value from a default one.
		world.setGameRuleValue("sendCommandFeedback", "false");
		api.runCommand("say one");
		api.runCommands(new String[] { "say two", "say three" });
		api.runCommandAmount("say four", 2);
		// All five lines come from a single run() with no tick between them, so each call ran its
		// commands at once and in call order, with "say four" twice for the amount 2.
		assertEquals(List.of("* CONSOLE runs: say one", "* CONSOLE runs: say two", "* CONSOLE runs: say three",
				"* CONSOLE runs: say four", "* CONSOLE runs: say four"), console.run());
		// The first world keeps the false set above and the nether rules stay true, so each
		// world's rules end as they were before the commands ran.
		assertEquals("false", world.getGameRuleValue("sendCommandFeedback"));
		assertEquals("true", world.getGameRuleValue("logAdminCommands"));
		assertEquals("true", nether.getGameRuleValue("sendCommandFeedback"));
		assertEquals("true", nether.getGameRuleValue("logAdminCommands"));
	}

	@Test
	void delayedCommandRunsOnceItsTicksHavePassed() {
		// With a delay of 3, the first 2 ticks print nothing, the third prints the command, and 10
		// more ticks print nothing, so it runs only once.
		api.runCommandDelay("say later", 3);
		assertEquals(List.of(), console.run("tick 2"));
		assertEquals(List.of("* CONSOLE runs: say later"), console.run("tick"));
		assertEquals(List.of(), console.run("tick 10"));
	}

	@Test
	void commandLoopRunsAgainEveryPeriod() {
		// With a period of 4, the first run comes on the next tick rather than at once, then 3
		// ticks pass with nothing, and the fourth tick runs both commands again in their order.
		api.createCommandLoop(new String[] { "say a", "say b" }, 4);
		assertEquals(List.of(), console.run());
		assertEquals(List.of("* CONSOLE runs: say a", "* CONSOLE runs: say b"), console.run("tick"));
		assertEquals(List.of(), console.run("tick 3"));
		assertEquals(List.of("* CONSOLE runs: say a", "* CONSOLE runs: say b"), console.run("tick"));
	}

	@Test
	void joinCommandsRunForThePlayerOneTickAfterTheJoin() {
		// The joining player's name replaces <player>, but nothing runs during the join itself,
		// only on the tick after it.
		api.runOnJoin(new String[] { "give <player> bread" });
		assertEquals(List.of(), console.run("join Alex"));
		assertEquals(List.of("* CONSOLE runs: give Alex bread"), console.run("tick"));
	}

	@Test
	void itemClickCommandsRunInTheAirAndOnBlocksOnlyWithThatItem() {
		// A click with a STICK runs the command both in the air and on a block at 1 2 3; a click
		// while holding STONE runs nothing in either case.
		api.runOnClickWithItem(new String[] { "heal <player>" }, Material.STICK);
		assertEquals(List.of("* CONSOLE runs: heal Steve"), console.run("use Steve STICK"));
		assertEquals(List.of("* CONSOLE runs: heal Steve"), console.run("use Steve STICK STONE 1 2 3"));
		assertEquals(List.of(), console.run("use Steve STONE", "use Steve STONE STONE 1 2 3"));
	}

	@Test
	void blockClickCommandsFillEveryPlaceholderOnlyForThatBlock() {
		// The clicked block 10 20 30 fills <blockX> <blockY> <blockZ>, and adding the offsets 1,
		// -2, 3 gives 11 18 33 for the "c" placeholders.
		api.runOnClickOnBlock(new String[] { "fill <blockX> <blockY> <blockZ> <blockXc> <blockYc> <blockZc> <player>" },
				new BlockReloc(Material.STONE, 1, -2, 3));
		System.gc(); // the caller keeps no BlockReloc: the task must stay all the same
		assertEquals(List.of("* CONSOLE runs: fill 10 20 30 11 18 33 Steve"), console.run("use Steve STICK STONE 10 20 30"));
		// A PLAYER_HEAD at the same place and a click in the air both give nothing, because only
		// STONE was registered.
		assertEquals(List.of(), console.run("use Steve STICK PLAYER_HEAD 10 20 30", "use Steve STICK"));
	}

	@Test
	void entityClickCommandsNameTheEntityAndTheClickerOnlyForThatType() {
		api.runOnClickOnEntity(new String[] { "kill <entity> by <player>" }, EntityType.PIG);
		// An interaction built by hand in the OFF_HAND slot still runs the command, and <entity>
		// is filled with the entity's UUID.
		Entity pig = new Entity(EntityType.PIG);
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(server.getPlayer("Steve"), pig, EquipmentSlot.OFF_HAND));
		assertEquals(List.of("* CONSOLE runs: kill " + pig.getUniqueId() + " by Steve"), console.run());
		// The pig made by "interact" has an ID the test cannot know, so only the number of lines
		// is checked.
		assertEquals(1, console.run("interact Steve PIG").size());
		assertEquals(List.of(), console.run("interact Steve ZOMBIE"));
	}

	@Test
	void damageCommandsRunForEveryEntityAndForOneType() {
		api.runOnEntityDamage(new String[] { "say hurt <entity>" });
		// A zombie fires both registrations, the one for every type first; a pig fires only the
		// first, and its unknown UUID leaves just the prefix to check.
		api.runOnEntityDamage(new String[] { "say zombie <entity>" }, EntityType.ZOMBIE);
		Entity zombie = new Entity(EntityType.ZOMBIE);
		server.getPluginManager().callEvent(new EntityDamageEvent(zombie));
		assertEquals(List.of("* CONSOLE runs: say hurt " + zombie.getUniqueId(), "* CONSOLE runs: say zombie " + zombie.getUniqueId()),
				console.run());
		List<String> pig = console.run("damage PIG");
		assertEquals(1, pig.size());
		assertTrue(pig.get(0).startsWith("* CONSOLE runs: say hurt "), pig.get(0));
	}
}
