// Stand-in for org.bukkit.plugin.PluginDescriptionFile: a plug-in's name, main class and commands from its plugin.yml.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final Set<String> commands;

    public PluginDescriptionFile(Reader reader) {
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(reader);
        ConfigurationSection section = yaml.getConfigurationSection("commands");
        // A missing name or main gives null here; Bukkit throws InvalidDescriptionException.
        name = yaml.getString("name");
        main = yaml.getString("main");
        commands = section == null ? Set.of() : section.getKeys(false);
    }

    public String getName() { return name; }

    public String getMain() { return main; }

    public Set<String> getCommands() { return commands; }
}
