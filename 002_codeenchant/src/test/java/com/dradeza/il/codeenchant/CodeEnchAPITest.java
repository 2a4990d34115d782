/*
 * Tests of the enchant API, each on a fresh server in a temporary folder with its own CodeEnchAPI.
 * They check the registered map, the config.yml written under plugins/CodeEnchant, lore lookups on
 * an item, and Main's roman numeral conversion. Persistence is checked by restarting over the same
 * folder: Main.onEnable reads every key under Enchants back, with Name, Max-Lvl, Type, Event,
 * Commands and a Table Chances entry that defaults to -1.
 */
package com.dradeza.il.codeenchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class CodeEnchAPITest {
	@TempDir
	File folder;
	Console console;
	CodeEnchAPI api;

	/**
	 * vampire uses the six-argument constructor with a table chance of 25; haste uses the
	 * five-argument one and is saved with no chance.
	 */
	final CustomEnch vampire = new CustomEnch("Vampire", 3, EnchantType.Melee, EnchantEvent.PLAYER_HIT, List.of("heal <player>"), 25);
	final CustomEnch haste = new CustomEnch("Haste", 2, EnchantType.Mining, EnchantEvent.BLOCK_MINE, List.of("effect give <player> haste"));

	@BeforeEach
	void start() throws Exception {
		console = new Console(folder, line -> {
		});
		console.loadFromClassPath();
		api = new CodeEnchAPI();
	}

	@AfterEach
	void stop() {
		console.stop();
	}

	/**
	 * The file is read from disk again on each call, so the checks see what was saved rather than
	 * what the plugin holds in memory.
	 */
	YamlConfiguration savedConfig() {
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/CodeEnchant/config.yml"));
	}

	@Test
	void addedEnchantIsRegisteredAndSavedUnderEveryKeyOnce() {
		api.addEnchant("vampire", vampire);
		api.addEnchant("haste", haste);
		// Adding under a key that is already used changes nothing: the map keeps vampire and the
		// saved Name stays "Vampire".
		api.addEnchant("vampire", new CustomEnch("Other", 1, EnchantType.Armor, EnchantEvent.DAMAGE, List.of()));
		assertSame(vampire, api.getRegisteredEnchants().get("vampire"));
		YamlConfiguration saved = savedConfig();
		assertEquals("Vampire", saved.getString("Enchants.vampire.Name"));
		assertEquals(3, saved.getInt("Enchants.vampire.Max-Lvl"));
		assertEquals("Melee", saved.getString("Enchants.vampire.Type"));
		assertEquals("PLAYER_HIT", saved.getString("Enchants.vampire.Event"));
		assertEquals(List.of("heal <player>"), saved.getStringList("Enchants.vampire.Commands"));
		assertEquals(25, saved.getInt("Table Chances.vampire"));
		assertEquals("Mining", saved.getString("Enchants.haste.Type"));
		// Because haste has no chance, no Table Chances key is written for it.
		assertNull(saved.get("Table Chances.haste"));
	}

	@Test
	void enchantsComeBackWhenThePluginIsEnabledAgain() throws Exception {
		api.addEnchant("vampire", vampire);
		api.addEnchant("haste", haste);
		// A new console over the same folder enables the plugin again, and onEnable rebuilds each
		// enchant from the saved file.
		console.stop();
		console = new Console(folder, line -> {
		});
		console.loadFromClassPath();
		CustomEnch loaded = new CodeEnchAPI().getRegisteredEnchants().get("vampire");
		assertEquals("Vampire", loaded.getName());
		assertEquals(3, loaded.getMaxLvl());
		assertEquals(EnchantType.Melee, loaded.getType());
		assertEquals(EnchantEvent.PLAYER_HIT, loaded.getEvent());
		assertEquals(List.of("heal <player>"), loaded.getCommands());
		assertEquals(25, loaded.getChance());
		// The missing Table Chances entry for haste comes back as -1, the default that onEnable
		// passes to getInt.
		assertEquals(-1, new CodeEnchAPI().getRegisteredEnchants().get("haste").getChance());
	}

	@Test
	void removedEnchantLeavesTheMapAndTheConfig() {
		api.addEnchant("haste", haste);
		api.removeEnchant("haste");
		assertFalse(api.getRegisteredEnchants().containsKey("haste"));
		// Removal deletes the whole Enchants.haste section from the saved file, not only the map
		// entry.
		assertNull(savedConfig().get("Enchants.haste"));
	}

	@Test
	void itemLoreGivesTheEnchantLineAndLevel() {
		ItemStack sword = new ItemStack(Material.STICK);
		// A new ItemStack has no lore, so hasLore stays false until setLore is called.
		assertFalse(api.hasLore(sword));
		ItemMeta meta = sword.getItemMeta();
		meta.setLore(List.of(ChatColor.GRAY + "Vampire XIV", ChatColor.GRAY + "Haste", ChatColor.GRAY + "Life Steal II"));
		sword.setItemMeta(meta);
		assertTrue(api.hasLore(sword));
		assertTrue(api.hasEnchant(sword, "Vampire"));
		// The whole matching line is returned, colour code included. Its numeral gives the level
		// (XIV is 14), a name with no numeral gives 0, and a name with a space still works ("Life
		// Steal II" gives 2). An absent enchant gives "" and -1.
		assertEquals(ChatColor.GRAY + "Vampire XIV", api.getEnchantLine(sword, "Vampire"));
		assertEquals(14, api.getEnchantLevel(sword, "Vampire"));
		assertEquals(0, api.getEnchantLevel(sword, "Haste"));
		assertEquals(2, api.getEnchantLevel(sword, "Life Steal"));
		assertFalse(api.hasEnchant(sword, "Glow"));
		assertEquals("", api.getEnchantLine(sword, "Glow"));
		assertEquals(-1, api.getEnchantLevel(sword, "Glow"));
	}

	@Test
	void romanNumeralsSubtractASmallerNumeralBeforeALargerOne() {
		// getInstance returns the object that onEnable stored, so this test relies on the plugin
		// having been enabled in start.
		Main main = Main.getInstance();
		// romanToInt subtracts a numeral when the next one is larger, so MCMXCIV = 1000 - 100 +
		// 1000 - 10 + 100 - 1 + 5 = 1994, and XL = -10 + 50 = 40.
		assertEquals(List.of(1, 3, 4, 9, 14, 40, 1994),
				List.of(main.romanToInt("I"), main.romanToInt("III"), main.romanToInt("IV"), main.romanToInt("IX"),
						main.romanToInt("XIV"), main.romanToInt("XL"), main.romanToInt("MCMXCIV")));
	}
}
