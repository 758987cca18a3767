// Stand-in for org.bukkit.inventory.ItemStack: a material and amount, with a copy of its meta and its enchantments.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public ItemMeta getItemMeta() { return meta.clone(); }

    public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }

    /**
     * Kept apart from the meta here; in Bukkit the meta holds enchantments.
     */
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    /**
     * Gives the live map; Bukkit gives an immutable copy.
     */
    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta.clone();
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override
    public String toString() { return type + " x" + amount + meta + (enchantments.isEmpty() ? "" : " glint"); }
}
