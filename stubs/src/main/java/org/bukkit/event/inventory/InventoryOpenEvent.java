// Stand-in for org.bukkit.event.inventory.InventoryOpenEvent: a player opens an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {

    public InventoryOpenEvent(Inventory inventory, Player player) { super(inventory, player); }

    public Player getPlayer() { return player; }
}
