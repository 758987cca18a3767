// Stand-in for org.bukkit.event.inventory.InventoryEvent: an event on the top inventory of a player's view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryEvent {
    private final Inventory inventory;
    protected final Player player;
    private boolean cancelled;

    public InventoryEvent(Inventory inventory, Player player) {
        this.inventory = inventory;
        this.player = player;
    }

    public Inventory getInventory() { return inventory; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
