/*
 * Stand-in for the game server: it loads the plug-in jar as a server does, enables it, and plays the players' input
 * read from standard input. It has no world, network or commands of its own.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

	public final File folder;
	public final PluginManager pluginManager = new PluginManager();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public final CommandSender console = () -> "CONSOLE";
	private final PrintStream out;

	/** The server of folder, its plug-ins under folder/plugins/, printing to out. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	/** One line of what the server shows, colour codes stripped. */
	public void print(String text) {
		out.println(text.replaceAll("§.", ""));
	}

	/**
	 * Plays one input line:
	 * join <player> [permission ...], chat <player> <text>, click <player> <slot>, give <player> <material>, wait <seconds>.
	 * A click's slot counts the open menu's slots, then the player's own inventory's; a negative one is outside the window.
	 */
	public void play(String line) {
		String[] words = line.split(" ", 3);
		Player player = players.get(words[1]);
		switch (words[0]) {
		case "join":
			player = new Player(words[1], words.length > 2 ? Arrays.asList(words[2].split(" ")) : List.of());
			players.put(player.getName(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "chat":
			if (!words[2].startsWith("/")) {
				print("<" + player.getName() + "> " + words[2]);
				break;
			}
			PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(player, words[2]);
			pluginManager.callEvent(command);
			if (!command.isCancelled())
				player.sendMessage("Unknown command. Type \"/help\" for help.");
			break;
		case "click":
			Inventory menu = player.getOpenInventory();
			int slot = Integer.parseInt(words[2]), size = menu.getSize();
			Inventory clicked = slot < 0 ? null : slot < size ? menu : player.getInventory();
			ItemStack item = clicked == null ? null : clicked.getItem(clicked == menu ? slot : slot - size);
			pluginManager.callEvent(new InventoryClickEvent(player, menu, clicked, clicked != null && item == null ? new ItemStack(Material.AIR) : item));
			break;
		case "give":
			player.getInventory().setItem(0, new ItemStack(Material.valueOf(words[2])));
			break;
		case "wait":
			for (int tick = 0; tick < 20 * Integer.parseInt(words[1]); tick++)
				for (BukkitRunnable task : new ArrayList<>(tasks))
					task.tick();
			break;
		default:
			throw new IllegalArgumentException(words[0]);
		}
	}

	/** java -jar server-all.jar <plug-in jar>, run in the server's folder. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.pluginManager.enablePlugin(server.pluginManager.loadPlugin(new File(args[0])));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null;) {
			try {
				server.play(line);
			} catch (RuntimeException e) {
				server.print("Cannot play \"" + line + "\" (" + e + "): join <player> [permission ...], chat <player> <text>, click <player> <slot>, give <player> <material>, wait <seconds>");
			}
		}
	}
}
