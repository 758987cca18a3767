// Stand-in for org.bukkit.inventory.InventoryHolder: the owner of an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
