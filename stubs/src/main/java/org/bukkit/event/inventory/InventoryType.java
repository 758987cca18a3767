// Stand-in for org.bukkit.event.inventory.InventoryType: the inventory types that the plug-in creates.
package org.bukkit.event.inventory;

public enum InventoryType {
    DROPPER(9);

    private final int defaultSize;

    InventoryType(int defaultSize) { this.defaultSize = defaultSize; }

    public int getDefaultSize() { return defaultSize; }
}
