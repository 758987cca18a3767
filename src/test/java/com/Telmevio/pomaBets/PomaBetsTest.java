/*
 * Checks the plug-in's life cycle: enabling copies missing config files, it refuses to run without
 * Vault or a Vault economy, the console is answered, and reloadAllConfigs replaces the config,
 * menu and messages read at start.
 */
package com.Telmevio.pomaBets;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class PomaBetsTest extends ServerTest {

    @Test
    void enablesAndCopiesMissingConfigs() throws Exception {
        // A messages.yml written beforehand must survive enabling unchanged, while the absent
        // config.yml and menu.yml are copied in.
        write("PomaBets/messages.yml", "notFound: свой\n");
        start(true, true);
        assertTrue(Files.exists(dir.resolve("plugins/PomaBets/config.yml")));
        assertTrue(Files.exists(dir.resolve("plugins/PomaBets/menu.yml")));
        assertEquals("notFound: свой\n", Files.readString(dir.resolve("plugins/PomaBets/messages.yml")));
        // The bStats config, which start writes with only enabled: false, gains a serverUuid once
        // the plug-in enables.
        assertTrue(Files.readString(dir.resolve("plugins/bStats/config.yml")).contains("serverUuid"));
        // No Folia class is on this classpath, so the Bukkit adapter is chosen.
        assertTrue(server.output.contains("[PomaBets] INFO: Scheduler mode: BukkitSchedulerAdapter"));
        assertTrue(PomaBets.INSTANCE.isEnabled());
    }

    @Test
    void disablesWithoutVaultOrItsEconomy() throws Exception {
        start(false, false);
        assertTrue(server.output.contains("[PomaBets] SEVERE: Vault not found!"));
        assertFalse(PomaBets.INSTANCE.isEnabled());
        start(true, false);
        assertTrue(server.output.contains("[PomaBets] SEVERE: Vault economy not found!"));
        assertFalse(PomaBets.INSTANCE.isEnabled());
    }

    @Test
    void consoleIsAnsweredOnlyPlayers() throws Exception {
        start(true, true);
        server.dispatch(server.console, "/bets");
        assertTrue(server.output.contains("[CONSOLE] Only players!"));
    }

    @Test
    void reloadReplacesWhatWasRead() throws Exception {
        start(true, true);
        write("PomaBets/config.yml", "materials: [STONE]\ntypes:\n  fresh:\n    amount: 0\n");
        write("PomaBets/menu.yml", "size: 9\nitems:\n  fresh:\n    material: COAL\n    slot: 0\n");
        write("PomaBets/messages.yml", "notFound: нет\n");
        PomaBets.INSTANCE.reloadAllConfigs();

        Player alice = join("Alice", 0, "bets.small", "bets.fresh");
        // small exists only in the old config, so it now answers notFound, whose new text is нет.
        // The reloaded menu holds just the COAL item, and clicking it, with no type line, starts
        // fresh, which costs 0 against a balance of 0.
        server.dispatch(alice, "/bets small");
        server.dispatch(alice, "/bets");
        Inventory menu = alice.getOpenInventory();
        assertEquals(Material.COAL, menu.getItem(0).getType());
        assertNull(menu.getItem(1));
        alice.click(0);
        Inventory game = alice.getOpenInventory();
        IntStream.range(0, 3).forEach(alice::click);
        assertTrue(IntStream.range(0, 9).allMatch(slot -> game.getItem(slot).getType() == Material.STONE));
        // The new messages.yml has no win or lose text, so the finished game sends Alice nothing
        // more.
        assertEquals(List.of("[Alice] нет"), server.output.stream().filter(line -> line.startsWith("[Alice]")).toList());
    }
}
