// Stand-in for the Bukkit server's console, not the real one: loads plugins into a stand-in server and plays
// console lines and players' actions, a line at a time. Run: java -jar bukkit-standin.jar PLUGIN.jar...
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	private final Server server;
	private final List<String> printed = new ArrayList<>();

	/** A server that runs in folder; each line it prints goes to out. */
	public Console(File folder, Consumer<String> out) {
		server = new Server(folder, line -> {
			printed.add(line);
			out.accept(line);
		});
	}

	public Server getServer() {
		return server;
	}

	/** Loads and enables the plugin whose plugin.yml is on the class path, as a test does. */
	public JavaPlugin loadFromClassPath() throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return server.getPluginManager().loadPlugin(new URL(loader.getResource("plugin.yml"), "."), loader);
	}

	/** Plays the lines and returns all that was printed since the last run, by them or by calls in between. */
	public List<String> run(String... lines) {
		for (String line : lines) {
			handle(line);
		}
		List<String> out = new ArrayList<>(printed);
		printed.clear();
		return out;
	}

	/** Disables the plugins. */
	public void stop() {
		server.getPluginManager().disablePlugins();
	}

	/** Plays one line; false for "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			// Lines other than these words go to dispatchCommand, as on a Bukkit console, but
			// join, quit, as, use, interact and click play players' actions, which a Bukkit
			// console has no commands for.
			switch (words[0]) {
			case "stop":
				return false;
			case "":
				break;
			case "join":
				boolean op = words.length > 2 && words[2].equals("op");
				Player joined = new Player(server, words[1], op, Set.copyOf(Arrays.asList(words).subList(op ? 3 : 2, words.length)),
						server.getWorlds().get(0));
				server.getOnlinePlayers().add(joined);
				call(new PlayerJoinEvent(joined));
				break;
			case "quit":
				call(new PlayerQuitEvent(player(words[1])));
				server.getOnlinePlayers().remove(player(words[1]));
				break;
			case "as":
				PlayerCommandPreprocessEvent typed = call(new PlayerCommandPreprocessEvent(player(words[1]), line.trim().split(" ", 3)[2]));
				if (!typed.isCancelled()) {
					server.dispatchCommand(typed.getPlayer(), typed.getMessage().substring(1));
				}
				break;
			case "use":
				Block block = words.length > 3 ? new Block(Material.valueOf(words[3]), Integer.parseInt(words[4]),
						Integer.parseInt(words[5]), Integer.parseInt(words[6])) : null;
				Action action = block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
				call(new PlayerInteractEvent(player(words[1]), action, new ItemStack(Material.valueOf(words[2])), block, EquipmentSlot.HAND));
				call(new PlayerInteractEvent(player(words[1]), action, null, block, EquipmentSlot.OFF_HAND));
				break;
			case "interact":
				Entity clicked = new Entity(EntityType.valueOf(words[2]));
				call(new PlayerInteractEntityEvent(player(words[1]), clicked, EquipmentSlot.HAND));
				call(new PlayerInteractEntityEvent(player(words[1]), clicked, EquipmentSlot.OFF_HAND));
				break;
			case "damage":
				call(new EntityDamageEvent(new Entity(EntityType.valueOf(words[1]))));
				break;
			case "click":
				Inventory open = player(words[1]).getOpenInventory().getTopInventory();
				if (open != null) {
					call(new InventoryClickEvent(player(words[1]), open, Integer.parseInt(words[2])));
				}
				break;
			case "world":
				player(words[1]).setWorld(server.loadWorld(words[2]));
				break;
			case "tab":
				CommandSender sender = words[1].equals("console") ? server.getConsoleSender() : player(words[1]);
				String typedLine = line.replaceFirst("^\\s*tab\\s+\\S+ ", "");
				server.print("* completions: " + String.join(", ", server.tabComplete(sender, typedLine.replaceFirst("^/", ""))));
				break;
			case "tick":
				// Ticks pass only when a tick line is played, unlike a Bukkit server, where they
				// pass by themselves about twenty times a second.
				server.getScheduler().tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
				break;
			default:
				server.dispatchCommand(server.getConsoleSender(), line.trim());
			}
		} catch (RuntimeException e) {
			server.getLogger().warning("Cannot play '" + line + "': " + e);
		}
		return true;
	}

	private <T extends Event> T call(T event) {
		return server.getPluginManager().callEvent(event);
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("."), System.out::println);
		URL[] jars = new URL[args.length];
		for (int i = 0; i < args.length; i++) {
			jars[i] = new File(args[i]).toURI().toURL();
		}
		ClassLoader loader = new URLClassLoader(jars, Console.class.getClassLoader());
		for (URL jar : jars) {
			console.server.getPluginManager().loadPlugin(new URL("jar:" + jar + "!/"), loader);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && console.handle(line)) {
			console.printed.clear();
		}
		console.stop();
	}
}
