// Stand-in for a Minecraft server (none can be had here): loads the plug-ins on the class path, hands them
// commands and events, and reads console lines from standard input. See the README for the lines it takes.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	/** Plug-ins keep their files in plugins/NAME/ under the folder; everything shown is printed to out. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.console = new CommandSender("console", out);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** A player joins on first mention. */
	public Player getPlayer(String name) {
		// Bukkit's getPlayer returns null for a name that no online player has, but here any name
		// makes a new player.
		return players.computeIfAbsent(name, n -> new Player(n, out));
	}

	/** Creates and enables the main class of every plugin.yml on the class path. */
	public void enable() throws Exception {
		for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
			Map<String, Command> own = new HashMap<>();
			for (String name : description.getConfigurationSection("commands").getKeys(false)) {
				own.put(name, new Command(name, description.getString("commands." + name + ".usage")));
			}
			commands.putAll(own);
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, new File(folder, "plugins/" + description.getString("name")), own);
			plugins.add(plugin);
			plugin.onEnable();
			console.sendMessage("enabled " + description.getString("name"));
		}
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** Runs one console line: "NAME: ACTION ..." for a player, anything else for the console. */
	public void console(String line) {
		int colon = line.indexOf(": ");
		Player player = colon < 0 ? null : getPlayer(line.substring(0, colon));
		CommandSender sender = colon < 0 ? console : player;
		String[] words = line.substring(colon + 1).trim().split(" +");
		try {
			switch (words[0]) {
			case "break":
				pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[1])), player));
				break;
			case "place":
				pluginManager.callEvent(new BlockPlaceEvent(new Block(Material.valueOf(words[1])), player));
				break;
			case "kill":
				pluginManager.callEvent(new EntityDeathEvent(new LivingEntity(EntityType.valueOf(words[1]), player)));
				break;
			case "give":
				player.getInventory().addItem(item(words));
				break;
			case "cursor":
				player.setItemOnCursor(item(words));
				break;
			case "furnace":
				Inventory furnace = new Inventory(InventoryType.FURNACE, 3, "Furnace");
				furnace.setItem(2, item(words));
				player.openInventory(furnace);
				break;
			case "click":
			case "shift":
			case "right":
				click(player, Integer.parseInt(words[1]), words[0].equals("shift"), words[0].equals("right"), -1);
				break;
			case "key":
				click(player, Integer.parseInt(words[2]), false, false, Integer.parseInt(words[1]) - 1);
				break;
			case "op":
				if (player == null) {
					getPlayer(words[1]).setOp(true);
					break;
				}
			default:
				String label = words[0].replaceFirst("^/", "");
				if (!commands.containsKey(label)) {
					sender.sendMessage("unknown command or action: " + words[0]);
				} else {
					commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
				}
			}
		} catch (Exception e) {
			sender.sendMessage("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
	}

	private static ItemStack item(String[] words) {
		return new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]), (short) 0);
	}

	/** Raw slots count the top inventory first, then the player's 36; -999 is outside the window. */
	private void click(Player player, int slot, boolean shift, boolean right, int key) throws ReflectiveOperationException {
		Inventory top = player.getOpenInventory();
		if (top == null) {
			player.sendMessage("no open window");
			return;
		}
		Inventory clicked = slot == -999 ? null : slot < top.getSize() ? top : player.getInventory();
		ItemStack current = clicked == null ? null : clicked.getItem(clicked == top ? slot : slot - top.getSize());
		if (clicked != null && current == null) {
			current = new ItemStack(Material.AIR, 0, (short) 0);
		}
		// Bukkit types furnace slots 0 and 1 as CRAFTING and FUEL. Here every slot other than
		// furnace slot 2 is CONTAINER.
		InventoryType.SlotType slotType = clicked == top && top.getType() == InventoryType.FURNACE && slot == 2 ? InventoryType.SlotType.RESULT : InventoryType.SlotType.CONTAINER;
		InventoryClickEvent event = new InventoryClickEvent(player, top, clicked, slotType, current, player.getItemOnCursor(), shift, right, key);
		// Unlike a real server, no items move after the event, so the furnace result and the
		// cursor keep their stacks whether or not the click was cancelled.
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			player.sendMessage("click cancelled");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.console(line.trim());
			}
		}
		server.disable();
	}
}
