/*
 * Plugin entry point: it loads configs, requires a Vault economy, and routes commands and
 * inventory events to the bet games and the menu. The opened map ties each player to their running
 * game, so startBet refuses a second game. An unfinished game cannot be left: closing it reopens
 * it, and quitting plays it out. A finished game is dropped from opened on close, on quit or by
 * its own auto-close task.
 */
package com.Telmevio.pomaBets;

import com.Telmevio.pomaBets.config.CasinoConfig;
import com.Telmevio.pomaBets.config.MenuConfig;
import com.Telmevio.pomaBets.config.MessagesConfig;
import com.Telmevio.pomaBets.gui.BetsMenuGui;
import com.Telmevio.pomaBets.scheduler.SchedulerAdapter;
import com.Telmevio.pomaBets.scheduler.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PomaBets extends JavaPlugin implements Listener {
    private static final int BSTATS_PLUGIN_ID = 32864;

    public static PomaBets INSTANCE;
    public static Economy economy;

    /**
     * Holds at most one active game per player. The entry is removed when a finished game closes
     * or the player quits.
     */
    public static final Map<Player, BetsGui> opened = new HashMap<>();

    private final CasinoConfig casinoConfig = new CasinoConfig(this);
    private final MessagesConfig messages = new MessagesConfig(this);
    private final MenuConfig menuConfig = new MenuConfig(this);

    private SchedulerAdapter scheduler;

    @Override
    public void onLoad() {
        // Set before configs load, so anything reaching the plugin through INSTANCE while loading
        // finds it.
        INSTANCE = this;
        reloadAllConfigs();
    }

    @Override
    public void onEnable() {
        // Without Vault or a registered economy provider the plugin disables itself before the
        // scheduler is made, so scheduler can still be null in onDisable.
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
            getLogger().severe("Vault not found!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        RegisteredServiceProvider<Economy> rsp = getServer()
                .getServicesManager()
                .getRegistration(Economy.class);

        economy = rsp == null ? null : rsp.getProvider();

        if (economy == null) {
            getLogger().severe("Vault economy not found!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        scheduler = Schedulers.create(this);
        getServer().getPluginManager().registerEvents(this, this);

        if (casinoConfig.isBstatsEnabled()) new Metrics(this, BSTATS_PLUGIN_ID);

        getLogger().info("Scheduler mode: " + scheduler.getClass().getSimpleName());
    }

    @Override
    public void onDisable() {
        if (scheduler != null) {
            scheduler.cancelAllTasks();
        }
    }

    public void reloadAllConfigs() {
        casinoConfig.load();
        messages.load();
        menuConfig.load();
    }

    public void startBet(Player player, String arg) {
        // Checks run in order: unknown tier, missing "bets.<arg>" permission, a running game, then
        // balance; amount 100 with a balance of 99.5 gets noMoney. Only after all pass does the
        // game constructor take the money and open the inventory.
        BetsType type = casinoConfig.getType(arg);

        if (type == null) {
            messages.send(player, "notFound");
        } else if (!player.hasPermission("bets." + arg)) {
            messages.send(player, "noPerm");
        } else if (opened.containsKey(player)) {
            messages.send(player, "alreadyPlaying");
        } else if (type.getAmount() > economy.getBalance(player)) {
            messages.send(player, "noMoney");
        } else {
            opened.put(player, new BetsGui(type, player));
        }
    }

    @EventHandler
    public void onOpen(InventoryOpenEvent e) {
        InventoryHolder holder = e.getInventory().getHolder();
        // Stops anyone other than the owner from opening a game inventory, and stops a finished
        // game from being reopened.
        if (
                holder instanceof BetsGui &&
                    (((BetsGui) holder).isFinished() || ((BetsGui) holder).getPlayer() != e.getPlayer())
        ) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        InventoryHolder holder = e.getInventory().getHolder();

        if (holder instanceof BetsGui) {
            // raw slot keeps clicks in the player's own inventory out of the game slots
            ((BetsGui) holder).onClick(e.getRawSlot());
            // Cancelling keeps players from taking the display items.
            e.setCancelled(true);
        } else if (holder instanceof BetsMenuGui) {
            e.setCancelled(true);
            if (e.getWhoClicked() instanceof Player) {
                ((BetsMenuGui) holder).onClick(e.getRawSlot(), (Player) e.getWhoClicked());
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if (e.getPlayer() instanceof Player) {
            Player player = (Player) e.getPlayer();
            InventoryHolder holder = e.getInventory().getHolder();

            if (holder instanceof BetsGui) {
                BetsGui betsGui = (BetsGui) holder;

                if (!betsGui.isFinished()) {
                    // Reopens the same game after 500 ticks (25 seconds at 20 ticks a second), so
                    // closing early does not cancel the bet.
                    scheduler.runEntityTaskLater(player, () -> player.openInventory(holder.getInventory()), 500L);
                } else {
                    // This removal makes the game's own auto-close skip its close call.
                    opened.remove(player);
                }
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        BetsGui betsGui = opened.remove(e.getPlayer());
        // An unfinished game is played out on its closed slots, so the bet is still paid.
        if (betsGui != null) {
            // Clicking slots in order stops opening once the needed count is reached, so the
            // lowest free slots fill the rest: with three to open and slot 4 already open, slots 0
            // and 1 are opened. The entry is removed first, so the game's auto-close finds nothing
            // and does not close.
            for (int slot = 0; slot < betsGui.getInventory().getSize(); slot++) betsGui.onClick(slot);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            // A bare command opens the menu; the first argument picks a tier. Returning true
            // always keeps the usage text from showing.
            if (args.length == 0) {
                ((Player) sender).openInventory(new BetsMenuGui().getInventory());
            } else {
                this.startBet((Player) sender, args[0]);
            }
        } else {
            sender.sendMessage("Only players!");
        }

        return true;
    }

    public CasinoConfig getCasinoConfig() {
        return casinoConfig;
    }

    public MessagesConfig getMessages() {
        return messages;
    }

    public MenuConfig getMenuConfig() {
        return menuConfig;
    }

    public SchedulerAdapter getScheduler() {
        return scheduler;
    }
}
