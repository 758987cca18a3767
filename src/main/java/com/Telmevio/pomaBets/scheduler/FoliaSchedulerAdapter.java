/*
 * Sends tasks to Folia's region schedulers: a delayed task goes to the entity's own scheduler, and
 * global work and cancellation go to the global region scheduler. isFolia detects Folia by trying
 * to load a class that only Folia ships.
 */
package com.Telmevio.pomaBets.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

/**
 * Планировщик фолии: задачи энтити идут в её регион, остальные в глобальный.
 */
public class FoliaSchedulerAdapter implements SchedulerAdapter {

    private final Plugin plugin;

    public FoliaSchedulerAdapter(Plugin plugin) {
        this.plugin = plugin;
    }

    public static boolean isFolia() {
        try {
            Class.forName("io.papermc.paper.threadedregions.RegionizedServer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void runEntityTaskLater(Entity entity, Runnable task, long delayTicks) {
        // With no retired callback, a task whose entity is removed first is dropped, and the
        // boolean result saying whether it was scheduled is ignored.
        entity.getScheduler().execute(plugin, task, null, delayTicks);
    }

    @Override
    public void runGlobalTask(Runnable task) {
        Bukkit.getGlobalRegionScheduler().execute(plugin, task);
    }

    @Override
    public void cancelAllTasks() {
        Bukkit.getGlobalRegionScheduler().cancelTasks(plugin);
    }
}
