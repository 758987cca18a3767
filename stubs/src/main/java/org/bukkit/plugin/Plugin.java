// Stand-in for org.bukkit.plugin.Plugin: what the server and bStats call on a plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface Plugin {
    File getDataFolder();

    PluginDescriptionFile getDescription();

    Logger getLogger();

    boolean isEnabled();

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
