// Stand-in for org.bukkit.inventory.meta.ItemMeta: an item's display name, lore and flags.
package org.bukkit.inventory.meta;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private String displayName;
    private List<String> lore;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    /**
     * Gives the stored list itself; Bukkit gives a copy.
     */
    public List<String> getLore() { return lore; }

    public void setLore(List<String> lore) { this.lore = lore; }

    public void addItemFlags(ItemFlag... itemFlags) { Collections.addAll(flags, itemFlags); }

    public Set<ItemFlag> getItemFlags() { return flags; }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.flags.addAll(flags);
        copy.displayName = displayName;
        // The copy shares this lore list; Bukkit copies it.
        copy.lore = lore;
        return copy;
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " '" + displayName + "'") + (lore == null ? "" : " " + lore) + (flags.isEmpty() ? "" : " " + flags);
    }
}
