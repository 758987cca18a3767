// Stand-in for org.bukkit.entity.Player: a player with permissions, a location and the inventory open.
package org.bukkit.entity;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender implements Entity {
    private final Set<String> permissions = new HashSet<>();
    private final Location location;
    private Inventory open;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public void addPermission(String permission) { permissions.add(permission.toLowerCase(Locale.ROOT)); }

    /**
     * Only added permissions pass here; Bukkit also grants ops and defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission.toLowerCase(Locale.ROOT)); }

    public World getWorld() { return location.getWorld(); }

    public Location getLocation() { return location; }

    @Override
    public EntityScheduler getScheduler() { return Bukkit.getServer().scheduler; }

    /**
     * Gives null with nothing open; Bukkit returns a view, never null.
     */
    public Inventory getOpenInventory() { return open; }

    public void openInventory(Inventory inventory) {
        closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(inventory, this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        open = inventory;
        Bukkit.getServer().print(getName() + " opened: " + inventory.getTitle());
    }

    public void closeInventory() {
        if (open == null) return;
        Inventory closed = open;
        open = null;
        Bukkit.getServer().print(getName() + " closed: " + closed.getTitle());
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed, this));
    }

    public InventoryClickEvent click(int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(open, this, rawSlot);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
}
