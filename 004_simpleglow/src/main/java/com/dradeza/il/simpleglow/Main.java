package com.dradeza.il.simpleglow;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Plugin main class and its own event listener. It lets players toggle their glow and, when "In
 * Game Colors (Not Recommended)" is on, pick a glow colour through scoreboard teams.
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * Last colour chosen per player, in the lowercase names setTeam takes ("none" once cleared).
     * showColorPicker reads it to rebuild the picker, and the map is keyed by the Player object.
     */
    HashMap<Player, String> playerColor = new HashMap<>();

    ScoreboardManager sm;
    /**
     * One board shared by every player. Teams only apply to players shown this board, which is why
     * both onEnable and onJoin call setScoreboard.
     */
    Scoreboard board;

    /**
     * The fifteen colour teams are either all registered or all null, depending on the config flag
     * read in onEnable. setTeam relies on this and tests teamBlue alone.
     */
    Team teamBlue;
    Team teamRed;
    Team teamGreen;
    Team teamYellow;
    Team teamAqua;
    Team teamBlack;
    Team teamDarkAqua;
    Team teamDarkBlue;
    Team teamDarkGray;
    Team teamDarkGreen;
    Team teamPurple;
    Team teamDarkRed;
    Team teamGold;
    Team teamGray;
    Team teamPink;

    public void onEnable() {
        getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "SimpleGlow version " + this.getDescription().getVersion() + " is now enabled");

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(this, this);

        // Must run before the getConfig reads below, so keys missing from the file already hold
        // their defaults.
        registerConfig();

        sm = Bukkit.getScoreboardManager();
        // A brand new board on each enable, so registerNewTeam never meets a name already taken on
        // it, which would throw.
        board = sm.getNewScoreboard();
        // Read once at enable; changing the flag in the config takes effect only after the plugin
        // is enabled again.
        if (getConfig().getBoolean("In Game Colors (Not Recommended)")) {
            teamBlue = board.registerNewTeam("sgBT"); //team.blue
            teamRed = board.registerNewTeam("sgRT"); //team.red
            teamGreen = board.registerNewTeam("sgGT"); //team.green
            teamYellow = board.registerNewTeam("sgYT"); //team.yellow
            teamAqua = board.registerNewTeam("sgAT"); //team.aqua
            teamBlack = board.registerNewTeam("sgBkT"); //team.black
            teamDarkAqua = board.registerNewTeam("sgDAT"); //team.darkaqua
            teamDarkBlue = board.registerNewTeam("sgDBT"); //team.darkblue
            teamDarkGray = board.registerNewTeam("sgDGyT"); //team.darkgray
            teamDarkGreen = board.registerNewTeam("sgDGT"); //team.darkgreen
            teamPurple = board.registerNewTeam("sgPT"); //team.purple
            teamDarkRed = board.registerNewTeam("sgDRT"); //team.darkred
            teamGold = board.registerNewTeam("sgGlT"); //team.gold
            teamGray = board.registerNewTeam("sgGyT"); //team.gray
            teamPink = board.registerNewTeam("sgPnT"); //team.pink

            // Each prefix is only a colour code. Appending the empty string turns the ChatColor
            // into its String form.
            teamBlue.setPrefix(ChatColor.BLUE + "");
            teamRed.setPrefix(ChatColor.RED + "");
            teamGreen.setPrefix(ChatColor.GREEN + "");
            teamYellow.setPrefix(ChatColor.YELLOW + "");
            teamAqua.setPrefix(ChatColor.AQUA + "");
            teamBlack.setPrefix(ChatColor.BLACK + "");
            teamDarkAqua.setPrefix(ChatColor.DARK_AQUA + "");
            teamDarkBlue.setPrefix(ChatColor.DARK_BLUE + "");
            teamDarkGray.setPrefix(ChatColor.DARK_GRAY + "");
            teamDarkGreen.setPrefix(ChatColor.DARK_GREEN + "");
            teamPurple.setPrefix(ChatColor.DARK_PURPLE + "");
            teamDarkRed.setPrefix(ChatColor.DARK_RED + "");
            teamGold.setPrefix(ChatColor.GOLD + "");
            teamGray.setPrefix(ChatColor.GRAY + "");
            teamPink.setPrefix(ChatColor.LIGHT_PURPLE + "");
        }

        // Players already online when the plugin is enabled fire no join event, so they would
        // otherwise keep their old board and never see these teams.
        for (Player player : getServer().getOnlinePlayers()) {//give players already online the plugin's scoreboard
            player.setScoreboard(board);
        }
    }

    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "SimpleGlow version " + this.getDescription().getVersion() + " is now disabled");
    }

    private void registerConfig() { //create new config
        // copyDefaults fills keys absent from config.yml with the bundled defaults, and saveConfig
        // writes them out. Later getBoolean and getStringList calls then find every key.
        getConfig().options().copyDefaults(true);
        saveConfig();
        reloadConfig();
    }

    /**
     * Same result as a plain put: an existing player's value is overwritten, and a new player gets
     * an entry.
     */
    private void sPut(HashMap<Player, String> map, Player player, String value) { //if the map contains player, then replace. If not, put
        if (map.containsKey(player)) {
            map.replace(player, value);
        } else {
            map.put(player, value);
        }
    }

    /**
     * Puts the player on the team for the colour, ignoring case. purple/dark_purple, gold/orange
     * and pink/light_purple are aliases. Any other string, "none" included, removes the player
     * from every colour team and records "none". The colour branches remove nothing first, since a
     * Bukkit scoreboard keeps an entry on at most one team, so adding moves the player.
     */
    private void setTeam(Player player, String color) {
        // Nothing is recorded in playerColor on this path; callers that need the choice kept must
        // store it themselves.
        if (teamBlue == null) return; //the color teams are only registered with In Game Colors on
        if (color.equalsIgnoreCase("blue")) { //set the team if color is blue
            teamBlue.addPlayer(player);
        } else if (color.equalsIgnoreCase("red")) {//set the team if color is red
            teamRed.addPlayer(player);
        } else if (color.equalsIgnoreCase("green")) {//set the team if color is green
            teamGreen.addPlayer(player);
        } else if (color.equalsIgnoreCase("yellow")) {//set the team if color is yellow
            teamYellow.addPlayer(player);
        } else if (color.equalsIgnoreCase("aqua")) {//set the team if color is aqua
            teamAqua.addPlayer(player);
        } else if (color.equalsIgnoreCase("black")) {//set the team if color is black
            teamBlack.addPlayer(player);
        } else if (color.equalsIgnoreCase("dark_aqua")) {//set the team if color is darkaqua
            teamDarkAqua.addPlayer(player);
        } else if (color.equalsIgnoreCase("dark_blue")) {//set the team if color is darkblue
            teamDarkBlue.addPlayer(player);
        } else if (color.equalsIgnoreCase("dark_red")) {//set the team if color is darkred
            teamDarkRed.addPlayer(player);
        } else if (color.equalsIgnoreCase("dark_gray")) {//set the team if color is darkgray
            teamDarkGray.addPlayer(player);
        } else if (color.equalsIgnoreCase("dark_green")) {//set the team if color is darkgreen
            teamDarkGreen.addPlayer(player);
        } else if (color.equalsIgnoreCase("dark_purple") || (color.equalsIgnoreCase("purple"))) {//set the team if color is purple
            teamPurple.addPlayer(player);
        } else if (color.equalsIgnoreCase("gold") || (color.equalsIgnoreCase("orange"))) {//set the team if color is gold
            teamGold.addPlayer(player);
        } else if (color.equalsIgnoreCase("gray")) {//set the team if color is gray
            teamGray.addPlayer(player);
        } else if (color.equalsIgnoreCase("pink") || (color.equalsIgnoreCase("light_purple"))) {//set the team if color is pink
            teamPink.addPlayer(player);
        } else { //set the team to none (by removing player from all colors)
            if (teamBlue.getPlayers().contains(player)) {
                teamBlue.removePlayer(player);
            }
            if (teamRed.getPlayers().contains(player)) {
                teamRed.removePlayer(player);
            }
            if (teamGreen.getPlayers().contains(player)) {
                teamGreen.removePlayer(player);
            }
            if (teamYellow.getPlayers().contains(player)) {
                teamYellow.removePlayer(player);
            }
            if (teamAqua.getPlayers().contains(player)) {
                teamAqua.removePlayer(player);
            }
            if (teamBlack.getPlayers().contains(player)) {
                teamBlack.removePlayer(player);
            }
            if (teamDarkAqua.getPlayers().contains(player)) {
                teamDarkAqua.removePlayer(player);
            }
            if (teamDarkBlue.getPlayers().contains(player)) {
                teamDarkBlue.removePlayer(player);
            }
            if (teamDarkRed.getPlayers().contains(player)) {
                teamDarkRed.removePlayer(player);
            }
            if (teamDarkGray.getPlayers().contains(player)) {
                teamDarkGray.removePlayer(player);
            }
            if (teamDarkGreen.getPlayers().contains(player)) {
                teamDarkGreen.removePlayer(player);
            }
            if (teamPurple.getPlayers().contains(player)) {
                teamPurple.removePlayer(player);
            }
            if (teamGold.getPlayers().contains(player)) {
                teamGold.removePlayer(player);
            }
            if (teamGray.getPlayers().contains(player)) {
                teamGray.removePlayer(player);
            }
            if (teamPink.getPlayers().contains(player)) {
                teamPink.removePlayer(player);
            }
            sPut(playerColor, player, "none");
            return;
        }
        // Stored exactly as passed, not normalised: "orange" stays "orange", which showColorPicker
        // also accepts.
        sPut(playerColor, player, color);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player player = e.getPlayer();
        // Set before the disabled-world check, so players in those worlds still see the teams,
        // only without the join glow.
        player.setScoreboard(board);
        for (String world : getConfig().getStringList("Disabled Worlds")) {
            // Worlds are compared by reference. A listed name with no loaded world gives null and
            // never matches.
            if (player.getWorld() == getServer().getWorld(world)) {
                return;
            }
        }
        if (player.hasPermission("simpleglow.join")) {
            // Runs 20 ticks after join, one second at the normal 20 ticks per second. The config
            // is read when the task runs, not at join time.
            getServer().getScheduler().runTaskLater(this, new Runnable() {
                @Override
                public void run() {
                    // Non-ops always glow here; ops glow only if "Ops Join With Glow" is true.
                    if (getConfig().getBoolean("Ops Join With Glow") || !player.isOp()) {
                        player.setGlowing(true);
                    }
                }
            }, 20L);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // With this option off, the glow flag is left as it was.
        if (getConfig().getBoolean("Remove Glow On Quit")) {
            if (e.getPlayer().isGlowing()) {
                e.getPlayer().setGlowing(false);
            }
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        Inventory inv = e.getClickedInventory(); //null outside the window, their own inventory below our gui
        // The GUI is recognised by its title alone, so any inventory with exactly this title is
        // handled here.
        if (inv != null && inv.getName().equals(ChatColor.DARK_PURPLE + "Glow GUI")) { //make sure they clicked inside our gui
            if (e.getSlotType() != InventoryType.SlotType.OUTSIDE) { //don't throw an error when they click outside the inventory
                ItemStack item = e.getCurrentItem(); //the item they clicked
                Material itemType = item.getType(); //the type of the item they clicked
                //build the on/off buttons and the color picker
                final ItemStack offItem = new ItemStack(Material.SULPHUR, 1);
                final ItemMeta offItemMeta = offItem.getItemMeta();
                offItemMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "OFF");
                offItem.setItemMeta(offItemMeta);
                final ItemStack onItem = new ItemStack(Material.GLOWSTONE_DUST, 1);
                final ItemMeta onItemMeta = onItem.getItemMeta();
                onItemMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "ON");
                onItem.setItemMeta(onItemMeta);
                final ItemStack colorPicker = new ItemStack(Material.CONCRETE, 1);
                final ItemMeta imCP = colorPicker.getItemMeta();

                // Slot 15 is the toggle. Gunpowder means off, so clicking it turns glow on and
                // swaps in glowstone; glowstone does the reverse.
                if (itemType == Material.SULPHUR) { //determine if they clicked a gunpowder
                    inv.setItem(15, onItem); //replace the button with the on button
                    player.setGlowing(true); //set that player to glowing
                    player.sendMessage(ChatColor.LIGHT_PURPLE + "You are now glowing!");
                } else if (itemType == Material.GLOWSTONE_DUST) { //determine if they clicked a glowstone
                    inv.setItem(15, offItem); //replace the button with the off button
                    player.setGlowing(false); //set that player to not glowing
                    player.sendMessage(ChatColor.GRAY + "You are not glowing anymore");
                } else if (itemType == Material.CONCRETE) { //determine if they clicked a concrete
                    // Each case is keyed by the picker item now shown and puts the next colour
                    // into slot 22, so clicks walk a loop: none (concrete 0) -> aqua (3) -> black
                    // (15) -> blue (clay 3) -> dark aqua (9) -> dark blue (11) -> dark gray (7) ->
                    // dark green (13) -> purple (10) -> dark red (14) -> gold (1) -> gray (8) ->
                    // green (5) -> pink (2) -> red (clay 14) -> yellow (4) -> none. Concrete 6 and
                    // 12 never appear in the loop and match no case.
                    switch (item.getDurability()) {
                        case 0: //white concrete
                            imCP.setDisplayName(ChatColor.AQUA + "Aqua"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 3); //set it to aqua
                            setTeam(player, "aqua");
                            // Also stored here because setTeam returns before recording anything
                            // when the colour teams are not registered.
                            sPut(playerColor, player, "aqua");
                            break;
                        case 1: //orange concrete
                            imCP.setDisplayName(ChatColor.GRAY + "Gray"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 8); //set it to gray
                            setTeam(player, "gray");
                            sPut(playerColor, player, "gray");
                            break;
                        case 2: //magenta concrete
                            imCP.setDisplayName(ChatColor.RED + "Red"); //rename it
                            colorPicker.setItemMeta(imCP);
                            // Red and blue are the two colours shown as stained clay, because
                            // concrete 14 and concrete 3 already stand for dark red and aqua. The
                            // material is what tells them apart on the next click.
                            colorPicker.setType(Material.STAINED_CLAY);
                            colorPicker.setDurability((short) 14);
                            setTeam(player, "red");
                            sPut(playerColor, player, "red");
                            break;
                        case 3: //light blue concrete
                            imCP.setDisplayName(ChatColor.BLACK + "Black"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 15); //set it to black
                            setTeam(player, "black");
                            sPut(playerColor, player, "black");
                            break;
                        case 4: //yellow concrete
                            imCP.setDisplayName(ChatColor.RESET + "None"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 0); //set it to nothing
                            // "none" falls to setTeam's last branch, which takes the player off
                            // every team.
                            setTeam(player, "none");
                            sPut(playerColor, player, "none");
                            break;
                        case 5: //lime concrete
                            imCP.setDisplayName(ChatColor.LIGHT_PURPLE + "Pink"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 2); //set it to pink
                            setTeam(player, "pink");
                            sPut(playerColor, player, "pink");
                            break;
                        case 7: //gray concrete
                            imCP.setDisplayName(ChatColor.DARK_GREEN + "Dark Green"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 13); //set it to darkgreen
                            setTeam(player, "dark_green");
                            sPut(playerColor, player, "dark_green");
                            break;
                        case 8: //light gray concrete
                            imCP.setDisplayName(ChatColor.GREEN + "Green"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 5); //set it to green
                            setTeam(player, "green");
                            sPut(playerColor, player, "green");
                            break;
                        case 9: //cyan concrete
                            imCP.setDisplayName(ChatColor.DARK_BLUE + "Dark Blue"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 11); //set it to blue
                            setTeam(player, "dark_blue");
                            sPut(playerColor, player, "dark_blue");
                            break;
                        case 10: //purple concrete
                            imCP.setDisplayName(ChatColor.DARK_RED + "Dark Red"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 14); //set it to red
                            setTeam(player, "dark_red");
                            sPut(playerColor, player, "dark_red");
                            break;
                        case 11: //blue concrete
                            imCP.setDisplayName(ChatColor.DARK_GRAY + "Dark Gray"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 7); //set it to darkgray
                            setTeam(player, "dark_gray");
                            sPut(playerColor, player, "dark_gray");
                            break;
                        case 13: //green concrete
                            imCP.setDisplayName(ChatColor.DARK_PURPLE + "Purple"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 10); //set it to purple
                            setTeam(player, "purple");
                            sPut(playerColor, player, "purple");
                            break;
                        case 14: //red concrete
                            imCP.setDisplayName(ChatColor.GOLD + "Orange"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setDurability((short) 1); //set it to orange
                            // The Orange button stores "gold", the same team the "orange" alias
                            // reaches.
                            setTeam(player, "gold");
                            sPut(playerColor, player, "gold");
                            break;
                        case 15: //black concrete
                            imCP.setDisplayName(ChatColor.BLUE + "Blue"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setType(Material.STAINED_CLAY);
                            colorPicker.setDurability((short) 3); //set it to blue
                            setTeam(player, "blue");
                            sPut(playerColor, player, "blue");
                            break;
                    }
                    // When no case matched, this is the default unnamed concrete built above, and
                    // the colour choice stays as it was.
                    inv.setItem(22, colorPicker);
                } else if (itemType == Material.STAINED_CLAY) { //determine if they clicked a piece of colored stained clay
                    // Only blue (3) and red (14) are ever shown as clay; both step back to
                    // concrete for the next colour.
                    switch (item.getDurability()) {
                        case 3: //light blue stained clay
                            imCP.setDisplayName(ChatColor.DARK_AQUA + "Dark Aqua"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setType(Material.CONCRETE);
                            colorPicker.setDurability((short) 9); //set it to teal
                            setTeam(player, "dark_aqua");
                            sPut(playerColor, player, "dark_aqua");
                            break;
                        case 14: //red stained clay
                            imCP.setDisplayName(ChatColor.YELLOW + "Yellow"); //rename it
                            colorPicker.setItemMeta(imCP);
                            colorPicker.setType(Material.CONCRETE);
                            colorPicker.setDurability((short) 4); //set it to yellow
                            setTeam(player, "yellow");
                            sPut(playerColor, player, "yellow");
                            break;
                    }
                    inv.setItem(22, colorPicker);
                }
                // Cancelled for every click inside the GUI, buttons and empty slots alike, so
                // nothing can be taken out or moved.
                e.setCancelled(true); //cancel the event so they can't take items out of our inventory
            }
        }
    }

    //the old gui command's colour picker: 2.1.2's GlowGUI has a colour page of its own (the command is in GlowCommand)
    private void showColorPicker(final Player player) {
                                    // Rebuilds slot 22 from playerColor so the picker opens on the
                                    // player's current colour. Each material/durability pair here
                                    // must match the one the click handler switches on (blue is
                                    // stained clay 3, red stained clay 14), or the next click
                                    // steps from the wrong place in the loop. With the flag off,
                                    // slot 22 is left untouched.
                                    if (getConfig().getBoolean("In Game Colors (Not Recommended)")) {
                                        final ItemStack colorPicker = new ItemStack(Material.CONCRETE, 1);
                                        final ItemMeta imCP = colorPicker.getItemMeta();
                                        if (playerColor.containsKey(player)) {
                                            if (playerColor.get(player).equalsIgnoreCase("none")) {
                                                imCP.setDisplayName(ChatColor.RESET + "None");
                                            } else if (playerColor.get(player).equalsIgnoreCase("blue")) {
                                                imCP.setDisplayName(ChatColor.BLUE + "Blue"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setType(Material.STAINED_CLAY);
                                                colorPicker.setDurability((short) 3); //set it to blue
                                            } else if (playerColor.get(player).equalsIgnoreCase("red")) {
                                                imCP.setDisplayName(ChatColor.RED + "Red"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setType(Material.STAINED_CLAY);
                                                colorPicker.setDurability((short) 14); //set it to red
                                            } else if (playerColor.get(player).equalsIgnoreCase("green")) {
                                                imCP.setDisplayName(ChatColor.GREEN + "Green"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 5); //set it to green
                                            } else if (playerColor.get(player).equalsIgnoreCase("yellow")) {
                                                imCP.setDisplayName(ChatColor.YELLOW + "Yellow"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 4); //set it to yellow
                                            } else if (playerColor.get(player).equalsIgnoreCase("aqua")) {
                                                imCP.setDisplayName(ChatColor.AQUA + "Aqua"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 3); //set it to aqua
                                            } else if (playerColor.get(player).equalsIgnoreCase("black")) {
                                                imCP.setDisplayName(ChatColor.BLACK + "Black"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 15); //set it to black
                                            } else if (playerColor.get(player).equalsIgnoreCase("dark_aqua")) {
                                                imCP.setDisplayName(ChatColor.DARK_AQUA + "Dark Aqua"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 9); //set it to teal
                                            } else if (playerColor.get(player).equalsIgnoreCase("dark_blue")) {
                                                imCP.setDisplayName(ChatColor.DARK_BLUE + "Dark Blue"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 11); //set it to blue
                                            } else if (playerColor.get(player).equalsIgnoreCase("dark_gray")) {
                                                imCP.setDisplayName(ChatColor.DARK_GRAY + "Dark Gray"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 7); //set it to darkgray
                                            } else if (playerColor.get(player).equalsIgnoreCase("dark_green")) {
                                                imCP.setDisplayName(ChatColor.DARK_GREEN + "Dark Green"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 13); //set it to green
                                            } else if (playerColor.get(player).equalsIgnoreCase("dark_red")) {
                                                imCP.setDisplayName(ChatColor.DARK_RED + "Dark Red"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 14); //set it to some red shade
                                            } else if (playerColor.get(player).equalsIgnoreCase("gold") || (playerColor.get(player).equalsIgnoreCase("orange"))) {
                                                imCP.setDisplayName(ChatColor.GOLD + "Orange"); //rename the item to it's correlating color (if they are in a color)
                                                colorPicker.setDurability((short) 1); //set it to orange
                                            } else if (playerColor.get(player).equalsIgnoreCase("gray")) {
                                                imCP.setDisplayName(ChatColor.GRAY + "Gray"); //set it to gray
                                                colorPicker.setDurability((short) 8);
                                            } else if (playerColor.get(player).equalsIgnoreCase("pink") || (playerColor.get(player).equalsIgnoreCase("light_purple"))) {
                                                imCP.setDisplayName(ChatColor.LIGHT_PURPLE + "Pink"); //set it to pink
                                                colorPicker.setDurability((short) 2);
                                            } else if (playerColor.get(player).equalsIgnoreCase("purple") || playerColor.get(player).equalsIgnoreCase("dark_purple")) {
                                                imCP.setDisplayName(ChatColor.DARK_PURPLE + "Purple"); //set it to purple
                                                colorPicker.setDurability((short) 10);
                                            }
                                        } else {
                                            // A player with no stored choice sees None on white
                                            // concrete, the start of the loop.
                                            imCP.setDisplayName("None");
                                        }
                                        colorPicker.setItemMeta(imCP);
                                        GlowGUI.GlowGUI.setItem(22, colorPicker);
                                    }
    }
}
