/*
 * Base for the plug-in tests: each test gets a temporary folder, writes plug-in files under its
 * plugins directory, starts a server there, joins players and then reads what was printed from
 * server.output. MESSAGES makes each message's text start with its own key, so output lines show
 * which message was sent.
 */
package com.Telmevio.pomaBets;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary folder, with the plug-in from the classpath.
 */
abstract class ServerTest {
    static final String MESSAGES = """
            notFound: notFound
            noPerm: noPerm
            alreadyPlaying: alreadyPlaying
            noMoney: noMoney
            win: win {price} x{multiply}
            lose: lose {price}
            bcWin: bcWin {player} {price} x{multiply}
            bcLose: bcLose {player} {price}
            """;

    @TempDir
    Path dir;
    Server server;

    void write(String file, String text) throws IOException {
        Path path = dir.resolve("plugins").resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
    }

    void start(boolean vault, boolean economy) throws Exception {
        // bStats is switched off on every start, before the plug-in loads.
        write("bStats/config.yml", "enabled: false\n");
        // Each start builds a new server, and calling start again, as one test does, replaces the
        // previous one.
        server = new Server(dir.toFile(), vault, economy);
        server.start(getClass().getClassLoader());
    }

    Player join(String name, double balance, String... permissions) {
        Player player = server.join(name, balance, new Location(server.world, 0, 0, 0));
        for (String permission : permissions) player.addPermission(permission);
        return player;
    }

    void play(Player player, String type) {
        server.dispatch(player, "/bets " + type);
        // Opens game slots 0, 1 and 2; with a single configured material, these three match.
        player.click(0);
        player.click(1);
        player.click(2);
    }
}
