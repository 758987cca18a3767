// Stand-in for org.bukkit.Bukkit: a static facade over the one stand-in server.
package org.bukkit;

import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    private Bukkit() {}

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static BukkitScheduler getScheduler() { return server.scheduler; }

    /**
     * Returns the same object as getScheduler, unlike Paper, which keeps the global region
     * scheduler apart from the Bukkit scheduler.
     */
    public static GlobalRegionScheduler getGlobalRegionScheduler() { return server.scheduler; }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }

    public static Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
        return new Inventory(holder, type.getDefaultSize(), title);
    }

    public static int broadcastMessage(String message) {
        server.players.values().forEach(player -> player.sendMessage(message));
        server.console.sendMessage(message);
        return server.players.size();
    }
}
