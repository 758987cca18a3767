// Stand-in for org.bukkit.inventory.ItemFlag: what an item hides from its text.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
