// The stand-in server's console: starts the plug-in jar named on the command line and reads one command a line.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Console {
    private static final String USAGE = "usage: join, perm, cmd, /COMMAND, click, close, quit, open, wait, show or stop";

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), true, true);
        server.start(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            try {
                run(server, line.trim(), line.trim().split(" +"));
            } catch (RuntimeException e) {
                server.print(USAGE);
            }
        }
        server.stop();
    }

    private static void run(Server server, String line, String[] words) {
        switch (words[0]) {
            case "join" -> server.join(words[1], Double.parseDouble(words[2]), words.length > 5
                    ? new Location(server.world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]))
                    : new Location(server.world, 0, 0, 0));
            case "perm" -> player(server, words[1]).addPermission(words[2]);
            case "cmd" -> server.dispatch(player(server, words[1]), line.substring(line.indexOf('/')));
            case "click" -> player(server, words[1]).click(Integer.parseInt(words[2]));
            case "close" -> player(server, words[1]).closeInventory();
            case "quit" -> server.quit(player(server, words[1]));
            case "open" -> player(server, words[1]).openInventory(Objects.requireNonNull(player(server, words[2]).getOpenInventory()));
            // Time passes only through wait here; a real server ticks on its own, about twenty
            // times a second.
            case "wait" -> server.scheduler.tick(Long.parseLong(words[1]));
            case "show" -> show(server, player(server, words[1]));
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException(line);
                // A console command must start with a slash here, while a Bukkit server console
                // takes commands without one.
                server.dispatch(server.console, line);
            }
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.players.get(name);
        if (player == null) throw new IllegalArgumentException("No player " + name);
        return player;
    }

    private static void show(Server server, Player player) {
        server.print(player.getName() + ": " + server.economy.getBalance(player) + "$ at " + player.getLocation());
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) return;
        server.print("  " + inventory.getTitle());
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) server.print("  " + i + ": " + inventory.getItem(i));
        }
    }
}
