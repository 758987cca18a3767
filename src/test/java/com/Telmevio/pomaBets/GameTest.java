/*
 * Plays whole bets through commands and inventory clicks, each on a new server with CONFIG and
 * MESSAGES written first by writeConfigs. Assertions read server.output, where each line is
 * '[recipient] text', and balances in server.economy. The cases cover the order of checks in /bets
 * <type>, revealing and paying, radius broadcasts, the delayed close of a finished game and the
 * reopening of an unfinished one.
 */
package com.Telmevio.pomaBets;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One material makes every match count certain: opening 3 slots always counts 3.
 */
class GameTest extends ServerTest {
    /**
     * win costs and shows 1000 and pays 1000 × 2.5 = 2500 when three slots match. lose shows the
     * text price сто instead of its amount and multiplies only a count of 2, so three matching
     * diamonds lose. BOGUS must be skipped with a warning while DIAMOND stays.
     */
    static final String CONFIG = """
            materials: [DIAMOND, BOGUS]
            title: 'Ставка {price}'
            broadcastRadius: 10
            types:
              win:
                amount: 1000
                multiply: {3: 2.5}
              lose:
                amount: 100
                price: сто
                multiply: {2: 2}
            """;

    @BeforeEach
    void writeConfigs() throws IOException {
        write("PomaBets/config.yml", CONFIG);
        write("PomaBets/messages.yml", MESSAGES);
    }

    @Test
    void startChecksTypePermissionGameAndBalanceInOrder() throws Exception {
        start(true, true);
        Player alice = join("Alice", 1050);
        Player bob = join("Bob", 999, "bets.win");
        server.output.clear();
        // The five commands meet the checks in order: an unknown type, then a missing permission,
        // then success with the type in capitals, then a game already open, then Bob's 999 falling
        // short of 1000; only the success charges, leaving 1050 − 1000 = 50.
        server.dispatch(alice, "/bets nope");
        server.dispatch(alice, "/bets win");
        alice.addPermission("bets.win");
        server.dispatch(alice, "/bets WIN");
        server.dispatch(alice, "/bets win");
        server.dispatch(bob, "/bets win");

        assertEquals(List.of("[Alice] notFound", "[Alice] noPerm", "Alice opened: Ставка 1000", "[Alice] alreadyPlaying",
                "[Bob] noMoney"), server.output);
        assertEquals(50, server.economy.getBalance(alice));
        Inventory game = alice.getOpenInventory();
        assertEquals(9, game.getSize());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, game.getItem(8).getType());
    }

    @Test
    void openingAllSlotsRevealsAndPaysTheMultiplier() throws Exception {
        start(true, true);
        Player alice = join("Alice", 1000, "bets.win");
        server.dispatch(alice, "/bets win");
        Inventory game = alice.getOpenInventory();

        // Game clicks are cancelled so items can't be taken out, and a revealed item carries a
        // hidden enchantment that marks it as opened.
        assertTrue(alice.click(4).isCancelled());
        ItemStack opened = game.getItem(4);
        assertEquals(Material.DIAMOND, opened.getType());
        assertFalse(opened.getEnchantments().isEmpty());
        assertTrue(opened.getItemMeta().getItemFlags().contains(ItemFlag.HIDE_ENCHANTS));
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, game.getItem(5).getType());
        // Re-clicking slot 4 and clicking 9, outside the 9 game slots, count for nothing, so slot
        // 5 is only the second opening and the balance stays 1000 − 1000 = 0.
        alice.click(4);
        alice.click(9);
        alice.click(5);
        assertEquals(0, server.economy.getBalance(alice));
        // The third opening settles the game: 1000 × 2.5 = 2500 is paid, every slot is revealed,
        // and only the three opened slots keep the enchantment.
        alice.click(6);

        assertEquals(2500, server.economy.getBalance(alice));
        assertEquals(Material.DIAMOND, game.getItem(0).getType());
        assertEquals(3, IntStream.range(0, 9).filter(slot -> !game.getItem(slot).getEnchantments().isEmpty()).count());
        assertTrue(server.output.contains("[Alice] win 2,500$ x2.5"));
        assertTrue(server.output.contains("[PomaBets] WARNING: config.yml: material 'BOGUS' not found, skipped."));
    }

    @Test
    void lossIsBroadcastWithinTheRadiusOfTheSameWorld() throws Exception {
        start(true, true);
        Player alice = join("Alice", 100, "bets.lose");
        // Near stands at √(36 + 64) = 10, exactly on the radius, and is reached; Far at √(36 +
        // 65.61) ≈ 10.08 is not, and neither is Other in another world.
        server.join("Near", 0, new Location(server.world, 6, 0, 8));
        server.join("Far", 0, new Location(server.world, 6, 0, 8.1));
        server.join("Other", 0, new Location(new World("nether"), 0, 0, 0));
        play(alice, "lose");

        assertEquals(0, server.economy.getBalance(alice));
        assertTrue(server.output.contains("[Alice] lose сто"));
        assertEquals(List.of("[Alice] bcLose Alice сто", "[Near] bcLose Alice сто"),
                server.output.stream().filter(line -> line.contains("bcLose")).toList());
    }

    @Test
    void broadcastReachesEveryoneWithoutRadiusAndNobodyWhenEmpty() throws Exception {
        // With a radius of 0, bcWin goes to every player in any world and to the console, and an
        // empty bcLose goes to nobody, as the missing '[Alice] ' line shows.
        write("PomaBets/config.yml", CONFIG.replace("broadcastRadius: 10", "broadcastRadius: 0"));
        write("PomaBets/messages.yml", MESSAGES.replace("bcLose {player} {price}", "''"));
        start(true, true);
        Player alice = join("Alice", 1000, "bets.win");
        Player other = server.join("Other", 100, new Location(new World("nether"), 50, 0, 0));
        other.addPermission("bets.lose");
        play(alice, "win");
        play(other, "lose");

        assertEquals(List.of("[Alice] bcWin Alice 2,500$ x2.5", "[Other] bcWin Alice 2,500$ x2.5", "[CONSOLE] bcWin Alice 2,500$ x2.5"),
                server.output.stream().filter(line -> line.contains("bcWin")).toList());
        assertFalse(server.output.contains("[Alice] "));
    }

    @Test
    void finishedGameClosesAfterAutoCloseWithoutShuttingTheNext() throws Exception {
        start(true, true);
        Player alice = join("Alice", 1000, "bets.win");
        play(alice, "win");
        // A finished game closes 20 ticks after its last click, not at 19.
        server.scheduler.tick(19);
        assertNotNull(alice.getOpenInventory());
        server.scheduler.tick(1);
        assertNull(alice.getOpenInventory());

        // Closing this second finished game by hand and starting a third before its 20 ticks pass
        // must not let the pending close shut the new inventory.
        play(alice, "win");
        alice.closeInventory();
        server.dispatch(alice, "/bets win");
        Inventory next = alice.getOpenInventory();
        server.scheduler.tick(20);
        assertSame(next, alice.getOpenInventory());
    }

    @Test
    void unfinishedGameReopensAndNoOneElseOpensAGame() throws Exception {
        start(true, true);
        Player alice = join("Alice", 1000, "bets.win");
        Player bob = join("Bob", 0);
        server.dispatch(alice, "/bets win");
        Inventory game = alice.getOpenInventory();
        alice.click(0);
        bob.openInventory(game);
        assertNull(bob.getOpenInventory());

        // An unfinished game that its player closes is opened again 500 ticks later, not at 499;
        // Bob was refused the inventory of Alice's game.
        alice.closeInventory();
        server.scheduler.tick(499);
        assertNull(alice.getOpenInventory());
        server.scheduler.tick(1);
        assertSame(game, alice.getOpenInventory());

        alice.click(1);
        alice.click(2);
        alice.closeInventory();
        // Once slots 1 and 2 finish the game, its inventory can't be opened again, but a new /bets
        // win can still start.
        alice.openInventory(game);
        assertNull(alice.getOpenInventory());
        server.dispatch(alice, "/bets win");
        assertNotNull(alice.getOpenInventory());
        // Quitting mid-game settles the new game. The balance goes 1000 → 0 → 2500 after the first
        // win, then 1500 after the second stake, and the quit pays another 2500 to reach 4000 and
        // removes Alice from PomaBets.opened.
        server.quit(alice);
        assertEquals(4000, server.economy.getBalance(alice));
        assertFalse(PomaBets.opened.containsKey(alice));
    }
}
