// Stand-in for org.bukkit.event.inventory.InventoryCloseEvent: a player closes an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends InventoryEvent {

    public InventoryCloseEvent(Inventory inventory, Player player) { super(inventory, player); }

    public Player getPlayer() { return player; }
}
