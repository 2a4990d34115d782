/*
 * Tests of SimpleGlow. Each test calls start, which can first write a config.yml for the plugin to
 * load, and then drives joins, commands, inventory clicks, tab completion, world changes and ticks
 * through the console. Changes to a player show up as "* name team X", "* name glowing b" and "*
 * name world w" lines, so the checks cover the exact order of these updates as well as the
 * messages. Permissions are given as extra words on a join line.
 */
package com.dradeza.il.simpleglow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class SimpleGlowTest {
	@TempDir
	File folder;
	Console console;

	/** Starts the plugin, with config.yml holding config first where it is not null. */
	void start(String config) throws Exception {
		// The file is written before the server starts, so the plugin reads it when enabled; with
		// null, no file is written.
		if (config != null) {
			File file = new File(folder, "plugins/SimpleGlow/config.yml");
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		console = new Console(folder, line -> {
		});
		console.loadFromClassPath();
		// This run returns, and so drops, the lines printed at startup, so each test's first run
		// shows only its own lines.
		console.run();
	}

	@AfterEach
	void stop() {
		console.stop();
	}

	@Test
	void versionNeedsSimpleglowInfo() throws Exception {
		start(null);
		assertEquals(List.of("[CONSOLE] You are using SimpleGlow version 2.1.2"), console.run("simpleglow"));
		// The console may ask for the version, but a joined player without the permission is
		// refused.
		assertEquals(List.of("[Steve] You don't have permission to use this command"), console.run("join Steve", "as Steve /simpleglow"));
	}

	@Test
	void addGlowsInTheColourOfThatNameOrWithoutOne() throws Exception {
		start(null);
		console.run("join Steve", "join Bob", "join Alex", "join Eve");
		// "red" sets the team to RED before the glow goes on; with no colour, or an unknown one
		// such as "sparkly", only the glow is set and no error is shown.
		assertEquals(List.of("* Steve team RED", "* Steve glowing true", "[CONSOLE] Steve is now glowing"), console.run("simpleglow add Steve red"));
		assertEquals(List.of("* Bob glowing true", "[CONSOLE] Bob is now glowing"), console.run("simpleglow add Bob"));
		assertEquals(List.of("* Alex glowing true", "[CONSOLE] Alex is now glowing"), console.run("simpleglow add Alex sparkly"));
		// A player who is already glowing keeps his colour, and the new one is ignored.
		assertEquals(List.of("[CONSOLE] Steve is already glowing"), console.run("simpleglow add Steve blue"));
		assertEquals(List.of("[CONSOLE] That player is not online"), console.run("simpleglow add Nobody"));
		assertEquals(List.of("[Eve] You don't have permission to use this command!"), console.run("as Eve /simpleglow add Eve"));
	}

	@Test
	void coloursAreRefusedWhilePrefixColorsAreUsed() throws Exception {
		start("Use Prefix Colors: true\n");
		console.run("join Steve");
		// With "Use Prefix Colors" on, a colour argument is refused but a plain add works; joining
		// with a colour or animation permission gives only the glow, with no team line even after
		// 5 ticks.
		assertEquals(List.of("[CONSOLE] Colors are not enabled in the config!"), console.run("simpleglow add Steve red"));
		assertEquals(List.of("* Steve glowing true", "[CONSOLE] Steve is now glowing"), console.run("simpleglow add Steve"));
		assertEquals(List.of("* Bob glowing true"), console.run("join Bob simpleglow.join.gold"));
		assertEquals(List.of("* Alex glowing true"), console.run("join Alex simpleglow.join.animation.police", "tick 5"));
	}

	@Test
	void removeTakesTheGlowAndTheColourAway() throws Exception {
		start(null);
		console.run("join Steve", "simpleglow add Steve red");
		// The team is reset to none before the glow is turned off.
		assertEquals(List.of("* Steve team none", "* Steve glowing false", "[CONSOLE] Steve is not glowing anymore"),
				console.run("simpleglow remove Steve"));
		assertEquals(List.of("[CONSOLE] Steve is not glowing!"), console.run("simpleglow remove Steve"));
	}

	@Test
	void guiTogglesTheGlowAndSetsAColourOrAnAnimation() throws Exception {
		start(null);
		console.run("join Steve simpleglow.gui");
		// The main page has slot 11 to toggle the glow, slot 13 for the colour page, and slot 15
		// for the player's head.
		assertEquals(List.of("* Steve opens Glow GUI: 11 GUNPOWDER OFF, 13 EXPERIENCE_BOTTLE Change Color, 15 PLAYER_HEAD Steve"),
				console.run("as Steve /simpleglow gui"));
		assertEquals(List.of("* Steve glowing true"), console.run("click Steve 11"));
		assertEquals(List.of("* Steve glowing false"), console.run("click Steve 11"));
		String colourPage = console.run("click Steve 13").get(0);
		// The colour page has one dye per colour starting at slot 10, with the animations rainbow
		// and police as firework stars in slots 15 and 16.
		assertTrue(colourPage.startsWith("* Steve opens Glow GUI: 10 LIGHT_BLUE_DYE AQUA, 11 BLACK_DYE BLACK, "), colourPage);
		assertTrue(colourPage.contains(", 15 FIREWORK_STAR rainbow, 16 FIREWORK_STAR police, "), colourPage);
		// Picking a colour sets the team and also turns the glow back on, after the second toggle
		// turned it off.
		assertEquals(List.of("* Steve team AQUA", "* Steve glowing true"), console.run("click Steve 10"));
		// The police animation gives nothing for 4 ticks and its first colour, BLUE, on the fifth.
		assertEquals(List.of(), console.run("click Steve 16", "tick 4"));
		assertEquals(List.of("* Steve team BLUE"), console.run("tick"));
	}

	@Test
	void tabCompletesSubcommandsThenPlayersThenColours() throws Exception {
		start(null);
		console.run("join Steve", "join Sam", "join Bob");
		// The first word offers the three subcommands in order and is filtered by prefix; player
		// names match case-insensitively, so "s" gives Steve and Sam but not Bob; colours are
		// offered only after add, and after remove the third word gets nothing.
		assertEquals(List.of("* completions: add, remove, gui"), console.run("tab console simpleglow "));
		assertEquals(List.of("* completions: remove"), console.run("tab console simpleglow r"));
		assertEquals(List.of("* completions: Steve, Sam"), console.run("tab Bob /simpleglow remove s"));
		assertEquals(List.of("* completions: GOLD, GRAY, GREEN"), console.run("tab console simpleglow add Steve g"));
		assertEquals(List.of("* completions: "), console.run("tab console simpleglow remove Steve g"));
	}

	@Test
	void joinPermissionsGiveAGlowAColourOrAnAnimationButAnOpGetsNothing() throws Exception {
		start(null);
		assertEquals(List.of("* Steve glowing true"), console.run("join Steve simpleglow.join"));
		// simpleglow.join gives only the glow, and .join.gold sets team GOLD before the glow; an
		// animation permission gives only the glow at join, its colours coming in later ticks; the
		// operator gets nothing.
		assertEquals(List.of("* Bob team GOLD", "* Bob glowing true"), console.run("join Bob simpleglow.join.gold"));
		assertEquals(List.of("* Alex glowing true"), console.run("join Alex simpleglow.join.animation.rainbow"));
		assertEquals(List.of(), console.run("join Admin op"));
	}

	@Test
	void animationStepsThroughItsColoursUntilAColourIsSet() throws Exception {
		start(null);
		console.run("join Alex simpleglow.gui simpleglow.join.animation.police");
		assertEquals(List.of(), console.run("tick 4"));
		assertEquals(List.of("* Alex team BLUE"), console.run("tick"));
		// The colour changes every 5 ticks: BLUE on tick 5, then RED on tick 10.
		assertEquals(List.of("* Alex team RED"), console.run("tick 5"));
		console.run("as Alex /simpleglow gui", "click Alex 13");
		assertEquals(List.of("* Alex team AQUA"), console.run("click Alex 10"));
		// Picking a fixed colour stops the animation, so 20 more ticks print nothing.
		assertEquals(List.of(), console.run("tick 20"));
	}

	@Test
	void quittingTakesTheGlowAway() throws Exception {
		start(null);
		console.run("join Steve", "simpleglow add Steve red");
		// When Steve quits, his team and glow are reset in the same order as for remove.
		assertEquals(List.of("* Steve team none", "* Steve glowing false"), console.run("quit Steve"));
	}

	@Test
	void glowGoesOffInADisabledWorldAndComesBackOutOfIt() throws Exception {
		start("Disabled Worlds: [nether]\n");
		console.run("join Steve", "simpleglow add Steve");
		// Entering the disabled nether turns the glow off, and going back to world turns it on.
		assertEquals(List.of("* Steve world nether", "* Steve glowing false"), console.run("world Steve nether"));
		assertEquals(List.of("* Steve world world", "* Steve glowing true"), console.run("world Steve world"));
		// In the nether, add reports success for Bob but prints no "glowing true".
		assertEquals(List.of("* Bob world nether", "[CONSOLE] Bob is now glowing"), console.run("join Bob", "world Bob nether", "simpleglow add Bob"));
		console.run("join Eve simpleglow.join", "simpleglow remove Eve");
		// Eve's glow came from her join permission but was removed by command, so the world change
		// prints only the world line.
		assertEquals(List.of("* Eve world nether"), console.run("world Eve nether"));
	}

	@Test
	void disablingThePluginTakesEveryGlowAway() throws Exception {
		start(null);
		console.run("join Steve", "join Bob", "simpleglow add Steve red", "simpleglow add Bob");
		console.stop();
		List<String> out = console.run();
		// containsAll is used because the order between players is not checked; the stop alone
		// must print each reset.
		assertTrue(out.containsAll(List.of("* Steve team none", "* Steve glowing false", "* Bob glowing false")), out.toString());
	}
}
