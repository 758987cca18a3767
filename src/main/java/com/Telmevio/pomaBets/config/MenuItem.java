/*
 * Holds one parsed menu.yml entry: the bet type key, material, slot, stack amount, coloured
 * display name and lore. All fields are set once in the constructor and never changed; the lore
 * list is stored and returned as the same reference that was passed in.
 */
package com.Telmevio.pomaBets.config;

import java.util.List;

import org.bukkit.Material;

public class MenuItem {

    private final String typeKey;
    private final Material material;
    private final int slot;
    private final int amount;
    private final String displayName;
    private final List<String> lore;

    /**
     * MenuConfig only passes a slot inside the normalized size and an amount of at least 1.
     */
    public MenuItem(String typeKey, Material material, int slot, int amount, String displayName, List<String> lore) {
        this.typeKey = typeKey;
        this.material = material;
        this.slot = slot;
        this.amount = amount;
        this.displayName = displayName;
        this.lore = lore;
    }

    public String getTypeKey() { return typeKey; }

    public Material getMaterial() { return material; }

    public int getSlot() { return slot; }

    public int getAmount() { return amount; }

    public String getDisplayName() { return displayName; }

    public List<String> getLore() { return lore; }
}
