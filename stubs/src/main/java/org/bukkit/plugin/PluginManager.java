// Stand-in for the Bukkit API, not the real one: loads, enables and disables plugins, registers their
// listeners and commands, and fires events to the @EventHandler methods that take them.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Registration> registrations = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Reads plugin.yml under base, creates the main class from loader, registers its commands and enables it. */
	public JavaPlugin loadPlugin(URL base, ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = new URL(base, "plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, description, base);
		plugins.add(plugin);
		plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
		try {
			// Unlike Bukkit, loading also enables the plugin at once, instead of leaving that to a
			// separate enablePlugin call.
			plugin.onEnable();
		} catch (RuntimeException e) {
			server.getLogger().severe("Error occurred while enabling " + description.getName() + ": " + e);
		}
		return plugin;
	}

	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	/** Disables the plugins, the last loaded first, and forgets them. */
	public void disablePlugins() {
		List<JavaPlugin> loaded = new ArrayList<>(plugins);
		Collections.reverse(loaded);
		for (JavaPlugin plugin : loaded) {
			plugin.getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				plugin.onDisable();
			} catch (RuntimeException e) {
				server.getLogger().severe("Error occurred while disabling " + plugin.getName() + ": " + e);
			}
			server.getScheduler().cancelTasks(plugin);
			registrations.removeIf(registration -> registration.plugin == plugin);
			plugins.remove(plugin);
		}
	}

	/**
	 * Unlike Bukkit, only public handler methods are found, and EventHandler priority and
	 * ignoreCancelled are ignored, so handlers run in registration order and cancelled events
	 * still reach every handler.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				registrations.add(new Registration(plugin, listener, method));
			}
		}
	}

	/** Calls each handler that takes the event, in the order they were registered. */
	public <T extends Event> T callEvent(T event) {
		for (Registration registration : new ArrayList<>(registrations)) {
			if (registration.method.getParameterTypes()[0].isInstance(event)) {
				try {
					registration.method.invoke(registration.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					server.getLogger().severe("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ registration.plugin.getName() + ": " + cause);
				}
			}
		}
		return event;
	}

	private static final class Registration {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;

		Registration(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
