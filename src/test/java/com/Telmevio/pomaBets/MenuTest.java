/*
 * Checks how menu.yml becomes the inventory opened by a bare /bets: colour codes in the title,
 * size rounding and capping, the fill item, item fields, warnings for bad entries, and that
 * clicking a menu item starts its bet.
 */
package com.Telmevio.pomaBets;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

    @Test
    void betsOpensTheMenuOfMenuYml() throws Exception {
        write("PomaBets/menu.yml", """
                title: '&8Меню'
                size: 10
                fill:
                  enabled: true
                  material: STONE
                  name: '-'
                items:
                  first:
                    material: DIAMOND
                    slot: 0
                    amount: 0
                    display-name: '&aАлмаз'
                    lore: ['&7строка']
                  plain:
                    material: COAL
                    slot: 1
                    amount: 3
                  unknown:
                    material: BOGUS
                    slot: 2
                  outside:
                    material: COAL
                    slot: 18
                """);
        start(true, true);
        Player alice = join("Alice", 0);
        server.dispatch(alice, "/bets");

        Inventory menu = alice.getOpenInventory();
        assertEquals("§8Меню", menu.getTitle());
        // A size of 10 rounds up to the next multiple of 9, which is 18.
        assertEquals(18, menu.getSize());
        ItemStack first = menu.getItem(0);
        assertEquals(Material.DIAMOND, first.getType());
        // An amount of 0 is raised to 1, while plain COAL, which has no display-name, keeps its
        // amount of 3 and has no name.
        assertEquals(1, first.getAmount());
        assertEquals("§aАлмаз", first.getItemMeta().getDisplayName());
        assertEquals(List.of("§7строка"), first.getItemMeta().getLore());
        assertEquals(3, menu.getItem(1).getAmount());
        assertNull(menu.getItem(1).getItemMeta().getDisplayName());
        // The skipped BOGUS item leaves slot 2 to the fill, and the fill reaches the last slot,
        // 17.
        assertEquals(Material.STONE, menu.getItem(2).getType());
        assertEquals("-", menu.getItem(17).getItemMeta().getDisplayName());
        assertTrue(server.output.contains("[PomaBets] WARNING: menu.yml: item 'unknown' has unknown material 'BOGUS', skipped."));
        // outside is refused because the slots of a size-18 menu run from 0 to 17.
        assertTrue(server.output.contains("[PomaBets] WARNING: menu.yml: item 'outside' has invalid slot 18 for size 18, skipped."));
    }

    @Test
    void menuWithoutItemsOrKnownFillIsEmpty() throws Exception {
        // A size of 60 is capped at 54, and an unknown fill material turns the fill off, so with
        // no items every slot stays empty.
        write("PomaBets/menu.yml", "size: 60\nfill:\n  enabled: true\n  material: BOGUS\n");
        start(true, true);
        Player alice = join("Alice", 0);
        server.dispatch(alice, "/bets");

        Inventory menu = alice.getOpenInventory();
        assertEquals(54, menu.getSize());
        assertTrue(IntStream.range(0, 54).allMatch(slot -> menu.getItem(slot) == null));
        assertTrue(server.output.contains("[PomaBets] WARNING: menu.yml: fill.material 'BOGUS' not found, fill disabled."));
        assertTrue(server.output.contains("[PomaBets] WARNING: menu.yml: no 'items' section found!"));
    }

    @Test
    void clickingAMenuItemStartsItsBet() throws Exception {
        write("PomaBets/menu.yml", "size: 9\nitems:\n  first:\n    type: small\n    material: DIAMOND\n    slot: 1\n");
        start(true, true);
        Player alice = join("Alice", 1000, "bets.small");
        server.dispatch(alice, "/bets");

        // Clicks on an empty menu slot and on slot 10, in the player's own inventory below the
        // 9-slot menu, are cancelled and charge nothing. Only the item at slot 1 starts the small
        // bet, which costs 1000 − 900 = 100 under the shipped config.yml.
        assertTrue(alice.click(0).isCancelled());
        assertTrue(alice.click(9 + 1).isCancelled());
        assertEquals(1000, server.economy.getBalance(alice));
        assertTrue(alice.click(1).isCancelled());
        assertInstanceOf(BetsGui.class, alice.getOpenInventory().getHolder());
        assertEquals(900, server.economy.getBalance(alice));
    }
}
