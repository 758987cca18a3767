/*
 * Small helpers for parsing configured items, adding colour codes and finding how many equal
 * values a collection holds.
 */
package com.Telmevio.pomaBets;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Utils {

    /**
     * Parses items shaped like type:durability, durability is ignored
     * @param value material
     * @return parsed material
     */
    public static ItemStack matchItem(String value) {
        // "STONE:3" gives one STONE; the part after the colon is dropped, and a bad name throws.
        String[] typeAndDurability = value.split(":");

        Material material = Material.matchMaterial(typeAndDurability[0]);
        if (material == null) throw new RuntimeException("Material not found! (" + typeAndDurability[0] + ")");

        return new ItemStack(material, 1);
    }

    public static String toColor(String value) {
        // Null or empty text gives an empty string, not an exception.
        return value == null || value.isEmpty() ? "" : ChatColor.translateAlternateColorCodes('&', value);
    }

    /**
     * Values [A, B, A] give {A=2, B=1}.
     */
    public static <T> Map<T, Integer> countSame(Collection<T> values) {
        Map<T, Integer> map = new HashMap<>();
        values.forEach(value -> {
            map.merge(value, 1, Integer::sum);
        });

        return map;
    }

    public static Integer getHighestNumber(Map<?, Integer> map) {
        // Starting at 0 means an empty map returns 0.
        int highest = 0;
        for (Map.Entry<?, Integer> entry : map.entrySet()) {
            if (entry.getValue() > highest) {
                highest = entry.getValue();
            }
        }

        return highest;
    }
}
