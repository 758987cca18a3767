// Stand-in for org.bukkit.Server, and the host itself: plug-ins, players, commands, ticks and what is printed.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

import server.Scheduler;

public class Server {
    public final File folder;
    public final Economy economy;
    public final World world = new World("world");
    public final Scheduler scheduler = new Scheduler();
    public final CommandSender console = new CommandSender("CONSOLE");
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<String> output = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();

    public Server(File folder, boolean vault, boolean economy) {
        Bukkit.server = this;
        this.folder = folder;
        this.economy = economy ? new Economy() : null;
        if (vault) {
            JavaPlugin.loading = new PluginDescriptionFile(new StringReader("name: Vault"));
            pluginManager.addPlugin(new JavaPlugin());
            if (economy) servicesManager.register(Economy.class, this.economy);
        }
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public ServicesManager getServicesManager() { return servicesManager; }

    public void start(ClassLoader loader) throws Exception {
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            JavaPlugin.loading = new PluginDescriptionFile(reader);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(JavaPlugin.loading.getMain(), true, loader).getDeclaredConstructor().newInstance();
        pluginManager.addPlugin(plugin);
        plugin.onLoad();
        plugin.setEnabled(true);
    }

    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) pluginManager.disablePlugin(plugin);
    }

    public Player join(String name, double balance, Location location) {
        Player player = new Player(name, location);
        players.put(name, player);
        if (economy != null) economy.depositPlayer(player, balance);
        return player;
    }

    public void quit(Player player) {
        player.closeInventory();
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
    }

    public void dispatch(CommandSender sender, String line) {
        // Drops the first character, so callers pass a leading slash; Bukkit's dispatchCommand
        // takes the line without one.
        String[] words = line.substring(1).split(" +");
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin.isEnabled() && plugin.getDescription().getCommands().contains(words[0].toLowerCase(Locale.ROOT))) {
                plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }
}
