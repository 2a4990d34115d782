/*
 * Builds chest menus that let a player turn their glow on or off and pick a glow color or
 * animation, and it handles clicks in those menus. Each menu it opens goes into the shared static
 * openInvs list. The click handler acts only when the clicked inventory is in that list, and it
 * cancels the click so items cannot be taken. Close and quit events remove the inventory from the
 * list again. Clicks are routed only by the clicked item's material, so each button material maps
 * to one action in GlowManager, reached through the plugin instance stored at construction.
 */
package com.dradeza.il.simpleglow;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class GlowGUI implements Listener {
	/**
	 * Holds the menus that are open and tracked. Membership here is the only test that tells the
	 * click handler a click is a menu click, so every opened menu has to be added and then removed
	 * on close or quit.
	 */
	public static ArrayList<Inventory> openInvs = new ArrayList<Inventory>();
	/**
	 * These are replacement buttons for slot 11 of the main menu, swapped in after a toggle click.
	 * They use the same materials and names as the toggle that showGUI builds.
	 */
	private ItemStack offItem, onItem;
	/**
	 * This field is static so that the static show methods can reach the managers. It is set by
	 * the constructor, so a GlowGUI must exist before showGUI or showColorGUI runs.
	 */
	private static SimpleGlow pl;
	public GlowGUI(SimpleGlow pl) {
		GlowGUI.pl = pl;
		onItem = new ItemStack(Material.GLOWSTONE_DUST);
		ItemMeta onM = onItem.getItemMeta();
		onM.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN + "ON");
		onItem.setItemMeta(onM);
		offItem = new ItemStack(Material.GUNPOWDER);
		ItemMeta offM = offItem.getItemMeta();
		offM.setDisplayName(ChatColor.BOLD + "" + ChatColor.RED + "OFF");
		offItem.setItemMeta(offM);
	}
	
	/**
	 * Opens a 27-slot menu with the toggle in slot 11, the player's head in slot 15 and, only when
	 * colors are not prefix-managed, the color button in slot 13. The toggle is glowstone dust
	 * named ON if the player is glowing now, and gunpowder named OFF otherwise.
	 */
	public static void showGUI(Player player) {
		Inventory inv = Bukkit.createInventory(null, 27, "Glow GUI");
		
		// Every slot is first filled with a gray pane with a blank name, so the later setItem
		// calls overwrite only the button slots.
		for (int i = 0; i < inv.getStorageContents().length; i++) {
			ItemStack ph = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
			ItemMeta phM = ph.getItemMeta();
			phM.setDisplayName(" ");
			ph.setItemMeta(phM);
			inv.setItem(i, ph);
		}
		
		ItemStack toggleItem;
		if (player.isGlowing()) {
			toggleItem = new ItemStack(Material.GLOWSTONE_DUST);
		} else {
			toggleItem = new ItemStack(Material.GUNPOWDER);
		}
		ItemMeta tiM = toggleItem.getItemMeta();
		if (player.isGlowing()) {
			tiM.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN + "ON");
		} else {
			tiM.setDisplayName(ChatColor.BOLD + "" + ChatColor.RED + "OFF");
		}
		toggleItem.setItemMeta(tiM);
		inv.setItem(11, toggleItem);
		
		ItemStack playerHead = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta phM = (SkullMeta) playerHead.getItemMeta();
		phM.setOwningPlayer(player);
		phM.setDisplayName(ChatColor.BOLD + "" + ChatColor.AQUA + player.getName());
		playerHead.setItemMeta(phM);
		inv.setItem(15, playerHead);
		
		// When prefixes manage color, changeGlow does nothing, so the color button is left out and
		// slot 13 stays a filler pane.
		if (!SimpleGlow.isColorManaged) {
		ItemStack colorChange = new ItemStack(Material.EXPERIENCE_BOTTLE);
			ItemMeta cgM = colorChange.getItemMeta();
			cgM.setDisplayName(ChatColor.LIGHT_PURPLE + "Change Color");
			colorChange.setItemMeta(cgM);
			inv.setItem(13, colorChange);
		}
		
		player.openInventory(inv);
		openInvs.add(inv);
	}
	
	/**
	 * Opens a 54-slot menu with 16 color items in a 4x4 block and up to six animation buttons in a
	 * 2x3 block on the right. It uses the same title as the main menu, so the click handler tells
	 * buttons apart only by material.
	 */
	public static void showColorGUI(Player player) {
		Inventory inv = Bukkit.createInventory(null, 54, "Glow GUI");
		
		for (int i = 0; i < inv.getStorageContents().length; i++) {
			ItemStack ph = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
			ItemMeta phM = ph.getItemMeta();
			phM.setDisplayName(" ");
			ph.setItemMeta(phM);
			inv.setItem(i, ph);
		}
		
		// Each color has its own material, and onInventoryClick maps that material back to a
		// ChatColor. Changing an item here needs the matching change there, and no two colors can
		// share a material.
		ItemStack darkRed = new ItemStack(Material.REDSTONE);
		ItemMeta darkRedMeta = darkRed.getItemMeta();
		darkRedMeta.setDisplayName(ChatColor.DARK_RED + "DARK_RED");
		darkRed.setItemMeta(darkRedMeta);
		
		ItemStack red = new ItemStack(Material.RED_DYE);
		ItemMeta redMeta = red.getItemMeta();
		redMeta.setDisplayName(ChatColor.RED + "RED");
		red.setItemMeta(redMeta);
		
		ItemStack aqua = new ItemStack(Material.LIGHT_BLUE_DYE);
		ItemMeta aquaMeta = aqua.getItemMeta();
		aquaMeta.setDisplayName(ChatColor.AQUA + "AQUA");
		aqua.setItemMeta(aquaMeta);
		
		ItemStack black = new ItemStack(Material.BLACK_DYE);
		ItemMeta blackMeta = black.getItemMeta();
		blackMeta.setDisplayName(ChatColor.BLACK + "BLACK");
		black.setItemMeta(blackMeta);
		
		ItemStack blue = new ItemStack(Material.BLUE_DYE);
		ItemMeta blueMeta = blue.getItemMeta();
		blueMeta.setDisplayName(ChatColor.BLUE + "BLUE");
		blue.setItemMeta(blueMeta);
		
		ItemStack darkAqua = new ItemStack(Material.CYAN_DYE);
		ItemMeta darkAquaMeta = darkAqua.getItemMeta();
		darkAquaMeta.setDisplayName(ChatColor.DARK_AQUA + "DARK_AQUA");
		darkAqua.setItemMeta(darkAquaMeta);
		
		ItemStack darkBlue = new ItemStack(Material.LAPIS_LAZULI);
		ItemMeta darkBlueMeta = darkBlue.getItemMeta();
		darkBlueMeta.setDisplayName(ChatColor.DARK_BLUE + "DARK_BLUE");
		darkBlue.setItemMeta(darkBlueMeta);
		
		ItemStack darkGray = new ItemStack(Material.INK_SAC);
		ItemMeta darkGrayMeta = darkGray.getItemMeta();
		darkGrayMeta.setDisplayName(ChatColor.DARK_GRAY + "DARK_GRAY");
		darkGray.setItemMeta(darkGrayMeta);

		ItemStack gray = new ItemStack(Material.GRAY_DYE);
		ItemMeta grayMeta = gray.getItemMeta();
		grayMeta.setDisplayName(ChatColor.GRAY + "GRAY");
		gray.setItemMeta(grayMeta);
		
		ItemStack darkGreen = new ItemStack(Material.GREEN_DYE);
		ItemMeta darkGreenMeta = darkGreen.getItemMeta();
		darkGreenMeta.setDisplayName(ChatColor.DARK_GREEN + "DARK_GREEN");
		darkGreen.setItemMeta(darkGreenMeta);
		
		ItemStack darkPurple = new ItemStack(Material.PURPLE_DYE);
		ItemMeta darkPurpleMeta = darkPurple.getItemMeta();
		darkPurpleMeta.setDisplayName(ChatColor.DARK_PURPLE + "DARK_PURPLE");
		darkPurple.setItemMeta(darkPurpleMeta);
		
		ItemStack gold = new ItemStack(Material.ORANGE_DYE);
		ItemMeta goldMeta = gold.getItemMeta();
		goldMeta.setDisplayName(ChatColor.GOLD + "GOLD");
		gold.setItemMeta(goldMeta);
		
		ItemStack green = new ItemStack(Material.LIME_DYE);
		ItemMeta greenMeta = green.getItemMeta();
		greenMeta.setDisplayName(ChatColor.GREEN + "GREEN");
		green.setItemMeta(greenMeta);
		
		ItemStack lightPurple = new ItemStack(Material.MAGENTA_DYE);
		ItemMeta lightPurpleMeta = lightPurple.getItemMeta();
		lightPurpleMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "LIGHT_PURPLE");
		lightPurple.setItemMeta(lightPurpleMeta);

		ItemStack white = new ItemStack(Material.WHITE_DYE);
		ItemMeta whiteMeta = white.getItemMeta();
		whiteMeta.setDisplayName(ChatColor.WHITE + "WHITE");
		white.setItemMeta(whiteMeta);
		
		ItemStack yellow = new ItemStack(Material.YELLOW_DYE);
		ItemMeta yellowMeta = yellow.getItemMeta();
		yellowMeta.setDisplayName(ChatColor.YELLOW + "YELLOW");
		yellow.setItemMeta(yellowMeta);
		
		// Colors are placed alphabetically, four per row, in slots 10-13, 19-22, 28-31 and 37-40.
		// Each row starts nine slots after the one above.
		inv.setItem(10, aqua);
		inv.setItem(11, black);
		inv.setItem(12, blue);
		inv.setItem(13, darkAqua);
		inv.setItem(19, darkBlue);
		inv.setItem(20, darkGray);
		inv.setItem(21, darkGreen);
		inv.setItem(22, darkPurple);
		inv.setItem(28, darkRed);
		inv.setItem(29, gold);
		inv.setItem(30, gray);
		inv.setItem(31, green);
		inv.setItem(37, lightPurple);
		inv.setItem(38, red);
		inv.setItem(39, white);
		inv.setItem(40, yellow);
		
		// i counts animations so that the first six go to slots 15, 16, 24, 25, 32 and 33. From
		// the seventh on, names are added to the NEXT item's lore instead; with eight animations,
		// for example, that lore gets two lines.
		int i = 0;
		ItemStack nextPage = new ItemStack(Material.MELON_SLICE);
		ItemMeta npM = nextPage.getItemMeta();
		npM.setDisplayName("NEXT");
		for (GlowAnimation ga : pl.am.animations) {
			ItemStack button = new ItemStack(Material.FIREWORK_STAR);
			FireworkEffectMeta buttonMeta = (FireworkEffectMeta) button.getItemMeta();
			buttonMeta.setEffect(FireworkEffect.builder().withColor(Color.PURPLE).build());
			// The display name must equal the animation name, because the click handler looks the
			// animation up by it.
			buttonMeta.setDisplayName(ga.name);
			buttonMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			buttonMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
			buttonMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
			buttonMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
			button.setItemMeta(buttonMeta);
			if (i == 0) {
				inv.setItem(15, button);
			} else if (i == 1) {
				inv.setItem(16, button);
			} else if (i == 2) {
				inv.setItem(24, button);
			} else if (i == 3) {
				inv.setItem(25, button);
			} else if (i == 4) {
				inv.setItem(32, button);
			} else if (i == 5) {
				inv.setItem(33, button);
			} else {
				// Remaining animations are listed in the lore of the next-page item
				List<String> lore = npM.hasLore() ? npM.getLore() : new ArrayList<String>();
				lore.add(ga.name);
				npM.setLore(lore);
			}
			i++;
		}
		nextPage.setItemMeta(npM);
		
		player.openInventory(inv);
		openInvs.add(inv);
	}
	
	/**
	 * Cancels any click in a tracked menu and then dispatches on the clicked item's material.
	 * Toggle items call toggleGlow and swap slot 11. The experience bottle replaces the main menu
	 * with the color menu. A color material applies that ChatColor, and a firework star applies
	 * the animation named by its display name. Filler panes and the head match no branch.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		// getClickedInventory returns the part of the view that was clicked. Clicks in the
		// player's own lower inventory therefore miss openInvs and are not cancelled.
		Inventory inv = event.getClickedInventory();
		ItemStack button = event.getCurrentItem();
		
		if (openInvs.contains(inv)) {
			event.setCancelled(true);
			if (button.getType() == Material.GLOWSTONE_DUST) {
				pl.gm.toggleGlow(player);
				// Swapping in the OFF item means the next click on slot 11 takes the GUNPOWDER
				// branch.
				inv.setItem(11, offItem);
			} else if (button.getType() == Material.GUNPOWDER) {
				pl.gm.toggleGlow(player);
				inv.setItem(11, onItem);	
			} else if (button.getType() == Material.EXPERIENCE_BOTTLE) {
				// The main menu is untracked here because showColorGUI opens a new inventory in
				// its place and tracks that one instead.
				openInvs.remove(inv);
				showColorGUI(player);
			} else if (button.getType() == Material.LIGHT_BLUE_DYE) {
				pl.gm.addGlow(player, ChatColor.AQUA);
			} else if (button.getType() == Material.BLACK_DYE) {
				pl.gm.addGlow(player, ChatColor.BLACK);
			} else if (button.getType() == Material.BLUE_DYE) {
				pl.gm.addGlow(player, ChatColor.BLUE);
			} else if (button.getType() == Material.CYAN_DYE) {
				pl.gm.addGlow(player, ChatColor.DARK_AQUA);
			} else if (button.getType() == Material.LAPIS_LAZULI) {
				pl.gm.addGlow(player, ChatColor.DARK_BLUE);
			} else if (button.getType() == Material.INK_SAC) {
				pl.gm.addGlow(player, ChatColor.DARK_GRAY);
			} else if (button.getType() == Material.GREEN_DYE) {
				pl.gm.addGlow(player, ChatColor.DARK_GREEN);
			} else if (button.getType() == Material.PURPLE_DYE) {
				pl.gm.addGlow(player, ChatColor.DARK_PURPLE);
			} else if (button.getType() == Material.REDSTONE) {
				pl.gm.addGlow(player, ChatColor.DARK_RED);
			} else if (button.getType() == Material.ORANGE_DYE) {
				pl.gm.addGlow(player, ChatColor.GOLD);
			} else if (button.getType() == Material.GRAY_DYE) {
				pl.gm.addGlow(player, ChatColor.GRAY);
			} else if (button.getType() == Material.LIME_DYE) {
				pl.gm.addGlow(player, ChatColor.GREEN);
			} else if (button.getType() == Material.MAGENTA_DYE) {
				pl.gm.addGlow(player, ChatColor.LIGHT_PURPLE);
			} else if (button.getType() == Material.RED_DYE) {
				pl.gm.addGlow(player, ChatColor.RED);
			} else if (button.getType() == Material.WHITE_DYE) {
				pl.gm.addGlow(player, ChatColor.WHITE);
			} else if (button.getType() == Material.YELLOW_DYE) {
				pl.gm.addGlow(player, ChatColor.YELLOW);
			} else if (button.getType() == Material.FIREWORK_STAR) {
				pl.gm.addGlow(player, pl.am.getAnimation(button.getItemMeta().getDisplayName()));
			}
		}
	}
	
	/**
	 * Untracks a menu once it is closed, so the list keeps only menus that are still open.
	 */
	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		Inventory inv = event.getInventory();
		if (openInvs.contains(inv)) {
			openInvs.remove(inv);
		}
	}
	
	/**
	 * The top inventory of a quitting player's view is untracked too, which covers a menu that was
	 * open when they left.
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		Inventory inv = player.getOpenInventory().getTopInventory();
		if (openInvs.contains(inv)) {
			openInvs.remove(inv);
		}
	}
}
