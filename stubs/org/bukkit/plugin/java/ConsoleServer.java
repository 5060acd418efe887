// Stand-in for a Minecraft server, which no registry here serves: runs the plugin from console lines.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	public final ScheduledThreadPoolExecutor tasks = new ScheduledThreadPoolExecutor(1);
	final List<Listener> listeners = new ArrayList<>();
	final PrintStream out;
	final Map<String, Object> commands;
	final JavaPlugin plugin;

	public ConsoleServer(File folder, PrintStream out) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		this.out = out;
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.configFile = new File(folder, "plugins/" + description.get("name") + "/config.yml");
		plugin.config = new ConfigurationSection(plugin.configFile.exists() ? new Yaml().load(Files.readString(plugin.configFile.toPath())) : null);
		tasks.submit(() -> enablePlugin(plugin)).get();
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."), System.out);
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop");) {
			server.line(line);
		}
		server.stop();
	}

	public void line(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		tasks.submit(() -> {
			if (words[0].equals("join")) {
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						if (method.isAnnotationPresent(EventHandler.class)) {
							// Every @EventHandler method is called with a PlayerJoinEvent whatever
							// its parameter type, unlike Bukkit, which routes each event only to
							// handlers declared for it.
							method.invoke(listener, new PlayerJoinEvent());
						}
					}
				}
			} else if (words.length > 1 && words[1].startsWith("/")) {
				CommandSender player = new CommandSender() {
					public String getName() {
						return words[0];
					}

					public void sendMessage(String message) {
						out.println("[to " + words[0] + "] " + message);
					}
				};
				String label = words[1].substring(1);
				for (String name : commands.keySet()) {
					if (name.equalsIgnoreCase(label)) {
						return plugin.onCommand(player, () -> name, label, Arrays.copyOfRange(words, 2, words.length));
					}
				}
				player.sendMessage("Unknown command");
			}
			return null;
		}).get();
	}

	public void stop() throws Exception {
		tasks.submit(() -> disablePlugin(plugin)).get();
		tasks.shutdownNow();
	}

	public ConsoleServer getPluginManager() {
		return this;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		listeners.clear();
		tasks.getQueue().clear();
	}

	/**
	 * The plugin argument is ignored here, while Bukkit records it as the listener's owner.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void broadcastMessage(String message) {
		out.println(message);
	}
}
