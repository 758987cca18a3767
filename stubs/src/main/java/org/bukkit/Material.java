// Stand-in for org.bukkit.Material: the materials that the shipped configs and the tests name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    BLACK_STAINED_GLASS_PANE, COAL, DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, STONE;

    public static Material matchMaterial(String name) {
        String key = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_").replaceAll("\\W", "");
        for (Material material : values()) {
            if (material.name().equals(key)) return material;
        }
        return null;
    }
}
