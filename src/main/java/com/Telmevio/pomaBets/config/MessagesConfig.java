/*
 * Loads messages.yml from the plug-in's data folder into a map from each top-level key to its text
 * after Utils.toColor, and hands those texts out after a caller's replacer. load must run first:
 * before it the map is empty. Clearing the map on each load lets a reload drop keys removed from
 * the file.
 */
package com.Telmevio.pomaBets.config;

import com.Telmevio.pomaBets.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the player messages parsed from messages.yml, with colour codes translated.
 */
public class MessagesConfig {

    private final JavaPlugin plugin;
    private final File filePath;
    private YamlConfiguration config;

    private final Map<String, String> messages = new HashMap<>();

    public MessagesConfig(JavaPlugin plugin) {
        this.plugin = plugin;
        this.filePath = new File(plugin.getDataFolder(), "messages.yml");
    }

    public void load() {
        // Copies the bundled default only when the file is absent, so a file the server owner
        // edited is kept.
        if (!filePath.exists()) plugin.saveResource("messages.yml", false);
        config = YamlConfiguration.loadConfiguration(filePath);

        messages.clear();
        for (String key : config.getKeys(false)) {
            messages.put(key, Utils.toColor(config.getString(key)));
        }
    }

    /**
     * Returns "" for a missing or empty message.
     */
    public String get(String key, UnaryOperator<String> replacer) {
        return replacer.apply(messages.getOrDefault(key, ""));
    }

    public void send(Player player, String key) {
        send(player, key, UnaryOperator.identity());
    }

    public void send(Player player, String key, UnaryOperator<String> replacer) {
        String message = get(key, replacer);
        // Blank results are skipped, so a message that is unset or set to '' is simply not sent.
        if (!message.isEmpty()) player.sendMessage(message);
    }
}
