// Stand-in for org.bukkit.event.inventory.InventoryClickEvent: raw slot top size + n is slot n of the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends InventoryEvent {
    private final int rawSlot;

    public InventoryClickEvent(Inventory inventory, Player player, int rawSlot) {
        super(inventory, player);
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() { return player; }

    public int getRawSlot() { return rawSlot; }

    public int getSlot() { return rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize(); }
}
