/*
 * Reads menu.yml into the menu title, inventory size, fill settings and a file-ordered map of
 * MenuItem entries keyed by section name, which the menu GUI reads through the getters. load()
 * must run before any getter and clears the items on each call. Items with an unknown material or
 * a slot outside the normalized size are logged and left out.
 */
package com.Telmevio.pomaBets.config;

import com.Telmevio.pomaBets.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MenuConfig {

    private final JavaPlugin plugin;
    private final File filePath;
    private YamlConfiguration config;

    private String title;
    private int size;
    private boolean fillEnabled;
    private Material fillMaterial;
    private String fillName;

    private final Map<String, MenuItem> items = new LinkedHashMap<>();

    public MenuConfig(JavaPlugin plugin) {
        this.plugin = plugin;
        this.filePath = new File(plugin.getDataFolder(), "menu.yml");
    }

    public void load() {
        // replace=false keeps an existing file; the bundled default is copied only when menu.yml
        // is missing.
        if (!filePath.exists()) plugin.saveResource("menu.yml", false);
        config = YamlConfiguration.loadConfiguration(filePath);

        // If the items section is missing, load returns right after this, leaving the map empty
        // while title, size and fill are already updated.
        items.clear();

        title = Utils.toColor(config.getString("title", "&8► Казино"));
        // Normalizing here matters because the slot check below compares against this value.
        size = normalizeSize(config.getInt("size", 45));

        // заливка меню: при неизвестном материале отключается
        fillEnabled = config.getBoolean("fill.enabled", false);
        String matName = config.getString("fill.material", "BLACK_STAINED_GLASS_PANE");
        // The material is looked up even when fill is off, so fillMaterial can be null while
        // fillEnabled is false; it is only meant to be read when fill is enabled.
        fillMaterial = Material.matchMaterial(matName);
        if (fillEnabled && fillMaterial == null) {
            plugin.getLogger().warning("menu.yml: fill.material '" + matName + "' not found, fill disabled.");
            fillEnabled = false;
        }
        // The default is a single space.
        fillName = Utils.toColor(config.getString("fill.name", " "));

        ConfigurationSection itemsSection = config.getConfigurationSection("items");
        if (itemsSection == null) {
            plugin.getLogger().warning("menu.yml: no 'items' section found!");
            return;
        }

        // Entries whose value is not a section are skipped.
        for (String key : itemsSection.getKeys(false)) {
            ConfigurationSection s = itemsSection.getConfigurationSection(key);
            if (s == null) continue;

            // Without a type field the section key is used, so item "gold" maps to type key
            // "gold".
            String typeName = s.getString("type", key);
            String matFieldName = s.getString("material", "STONE");
            Material material = Material.matchMaterial(matFieldName);
            if (material == null) {
                plugin.getLogger().warning("menu.yml: item '" + key + "' has unknown material '"
                        + matFieldName + "', skipped.");
                continue;
            }

            // With size 45 only slots 0 to 44 pass; a missing slot reads as -1 and is rejected.
            // Two items on the same slot both pass here.
            int slot = s.getInt("slot", -1);
            if (slot < 0 || slot >= size) {
                plugin.getLogger().warning("menu.yml: item '" + key + "' has invalid slot " + slot
                        + " for size " + size + ", skipped.");
                continue;
            }

            // Zero or negative amounts become 1, e.g. -5 gives a stack of 1.
            int amount = Math.max(1, s.getInt("amount", 1));
            String displayName = Utils.toColor(s.getString("display-name", ""));
            List<String> rawLore = s.getStringList("lore");
            List<String> lore = new ArrayList<>();
            for (String line : rawLore) lore.add(Utils.toColor(line));

            items.put(key, new MenuItem(typeName, material, slot, amount, displayName, lore));
        }
    }

    // гарантируем что size всегда кратен 9 и в пределах допустимого для инвентаря
    private int normalizeSize(int requested) {
        if (requested < 9) return 9;
        if (requested > 54) return 54;
        // Rounds up to a multiple of 9: 20 gives 20/9=2, so 3*9=27; 45 stays 45. Since input is
        // already within 9..54, 53 becomes 54 and the result stays within 9..54.
        return (requested / 9 * 9 == requested ? requested : ((requested / 9) + 1) * 9);
    }

    public String getTitle() { return title; }

    public int getSize() { return size; }

    public boolean isFillEnabled() { return fillEnabled; }

    public Material getFillMaterial() { return fillMaterial; }

    public String getFillName() { return fillName; }

    public Map<String, MenuItem> getItems() { return items; }
}
