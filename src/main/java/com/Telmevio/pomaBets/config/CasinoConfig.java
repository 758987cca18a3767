/*
 * Reads config.yml into typed settings: materials, bet types keyed by lower-cased section name,
 * the needOpen item, broadcast radius, auto-close time, title and the bStats switch. load() must
 * run before any getter; until then the fields are null, zero or empty. Each later load() replaces
 * the parsed file and refills the same list and map, so references already returned by the getters
 * see the new contents.
 */
package com.Telmevio.pomaBets.config;

import com.Telmevio.pomaBets.BetsType;
import com.Telmevio.pomaBets.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class CasinoConfig {

    private final JavaPlugin plugin;
    private final File filePath;
    private YamlConfiguration config;

    private final List<Material> materials = new ArrayList<>();
    private final Map<String, BetsType> types = new LinkedHashMap<>();

    private ItemStack needOpenItem;
    private int broadcastRadius;
    private long autoCloseMs;
    private String title;
    private boolean bstatsEnabled;

    public CasinoConfig(JavaPlugin plugin) {
        this.plugin = plugin;
        this.filePath = new File(plugin.getDataFolder(), "config.yml");
    }

    public void load() {
        // saveResource with replace=false copies the bundled default only when the file is
        // missing, so edits on disk are kept.
        if (!filePath.exists()) plugin.saveResource("config.yml", false);
        config = YamlConfiguration.loadConfiguration(filePath);

        // Clearing first stops a reload from appending to the previous load's entries.
        materials.clear();
        types.clear();

        // An unknown name is logged and dropped, so the list can be shorter than the config; a
        // repeated name stays as a repeated entry.
        for (String str : config.getStringList("materials")) {
            Material mat = Material.matchMaterial(str);
            if (mat == null) {
                plugin.getLogger().warning("config.yml: material '" + str + "' not found, skipped.");
                continue;
            }
            materials.add(mat);
        }

        String itemType = config.getString("needOpen.type", "BLACK_STAINED_GLASS_PANE");
        needOpenItem = Utils.matchItem(itemType);
        // getItemMeta returns null for items without meta, such as air; the display name is then
        // left unset.
        ItemMeta meta = needOpenItem.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(Utils.toColor(config.getString("needOpen.name", "")));
            needOpenItem.setItemMeta(meta);
        }

        ConfigurationSection typesSection = config.getConfigurationSection("types");
        if (typesSection != null) {
            // getKeys(false) yields only direct children; a key whose value is not a section is
            // skipped.
            for (String key : typesSection.getKeys(false)) {
                ConfigurationSection s = typesSection.getConfigurationSection(key);
                if (s == null) continue;
                // Keys are lower-cased with Locale.ROOT so getType is case-insensitive; "Gold" and
                // "gold" collide, the later value wins and keeps the first key's position. Missing
                // needOpen gives 3, missing amount gives 0, and price or multiply may be null.
                types.put(key.toLowerCase(Locale.ROOT), new BetsType(
                        s.getInt("needOpen", 3),
                        s.getConfigurationSection("multiply"),
                        s.getInt("amount"),
                        s.getString("price")
                ));
            }
        }

        // Defaults apply when a key is absent: 10, 1000 ms, the built-in title and bStats on.
        broadcastRadius = config.getInt("broadcastRadius", 10);
        autoCloseMs = config.getLong("autoClose", 1000L);
        title = config.getString("title", "Казино | Ставка: ${price}");
        bstatsEnabled = config.getBoolean("bstats", true);
    }

    public List<Material> getMaterials() { return materials; }

    public Map<String, BetsType> getTypes() { return types; }

    /**
     * Applies the same lower-casing as load, so "GOLD" finds key "gold"; null name or unknown key
     * returns null.
     */
    public BetsType getType(String name) {
        return name == null ? null : types.get(name.toLowerCase(Locale.ROOT));
    }

    public ItemStack getNeedOpenItem() { return needOpenItem; }

    public int getBroadcastRadius() { return broadcastRadius; }

    public long getAutoCloseMs() { return autoCloseMs; }

    public String getTitle() { return title; }

    public boolean isBstatsEnabled() { return bstatsEnabled; }
}
