// Stand-in for the Bukkit server API.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final List<String> shown = new ArrayList<>();
    final String version;
    final File root;
    final World world = new World("world");
    final Map<String, Player> players = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    JavaPlugin plugin;
    Map<?, ?> commands;

    public Server(String mcVersion, File root) {
        version = "stand-in (MC: " + mcVersion + ")";
        this.root = root;
        Bukkit.server = this;
    }

    public String getVersion() { return version; }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Unknown names get a new online player here, unlike Bukkit, whose getPlayer returns null for
     * anyone offline.
     */
    public Player getPlayer(String name) { return players.computeIfAbsent(name, n -> new Player(n, world)); }

    public void quit(Player player) { players.remove(player.getName()); }

    /**
     * In Bukkit this returns an int and reaches every online player; here it only logs one line.
     */
    public void broadcastMessage(String message) { show(message); }

    public void show(String line) {
        shown.add(line);
        System.out.println(line.replaceAll("\u00A7.", ""));
    }

    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        commands = (Map<?, ?>) description.get("commands");
        plugin.init(this, new File(root, "plugins/" + description.get("name")));
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        if (!commands.containsKey(words[0])) {
            sender.sendMessage("Unknown command");
            return false;
        }
        return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
