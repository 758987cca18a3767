/*
 * Builds the bet selection inventory from MenuConfig and acts as its InventoryHolder, so the
 * inventory can be recognized through its holder. The constructor fills every slot when fill is
 * enabled, places each configured item over the filler, and records which type key sits in each
 * slot; onClick uses that record to start a bet. Settings are read once here, so a menu reload
 * only affects menus built afterwards.
 */
package com.Telmevio.pomaBets.gui;

import com.Telmevio.pomaBets.PomaBets;
import com.Telmevio.pomaBets.config.MenuConfig;
import com.Telmevio.pomaBets.config.MenuItem;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BetsMenuGui implements InventoryHolder {

    private final Inventory inventory;
    // slot -> type key, по которому стартуем ставку
    private final Map<Integer, String> slotToTypeKey = new HashMap<>();

    public BetsMenuGui() {
        MenuConfig menu = PomaBets.INSTANCE.getMenuConfig();

        // Passing this as holder ties the inventory back to this object and its slot map.
        inventory = Bukkit.createInventory(this, menu.getSize(), menu.getTitle());

        if (menu.isFillEnabled()) {
            ItemStack filler = new ItemStack(menu.getFillMaterial());
            ItemMeta meta = filler.getItemMeta();
            if (meta != null) {
                meta.setDisplayName(menu.getFillName());
                filler.setItemMeta(meta);
            }
            // Filling comes before placing items so the configured items overwrite the filler in
            // their slots.
            for (int i = 0; i < menu.getSize(); i++) inventory.setItem(i, filler);
        }

        for (Map.Entry<String, MenuItem> entry : menu.getItems().entrySet()) {
            MenuItem mi = entry.getValue();

            ItemStack item = new ItemStack(mi.getMaterial(), mi.getAmount());
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                // пустой display-name оставляет стандартное имя предмета
                if (!mi.getDisplayName().isEmpty()) meta.setDisplayName(mi.getDisplayName());
                meta.setLore(mi.getLore());
                item.setItemMeta(meta);
            }

            // If two items share a slot, the later one in file order wins in both the inventory
            // and the slot map.
            inventory.setItem(mi.getSlot(), item);
            slotToTypeKey.put(mi.getSlot(), mi.getTypeKey());
        }
    }

    /**
     * Returns false for filler or empty slots, which have no map entry; true once a bet has been
     * started for the slot's type key.
     */
    public boolean onClick(int slot, Player player) {
        String typeKey = slotToTypeKey.get(slot);
        if (typeKey == null) return false;
        PomaBets.INSTANCE.startBet(player, typeKey);
        return true;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
