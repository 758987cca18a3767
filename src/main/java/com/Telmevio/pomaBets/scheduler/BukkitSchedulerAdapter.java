/*
 * Runs the plug-in's tasks on the Bukkit scheduler, on the main server thread. runEntityTaskLater
 * ignores the entity and only waits delayTicks, runGlobalTask runs on the next tick, and
 * cancelAllTasks cancels every task this plug-in owns there.
 */
package com.Telmevio.pomaBets.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

/**
 * Планировщик обычного букита: все задачи идут в основной поток сервера.
 */
public class BukkitSchedulerAdapter implements SchedulerAdapter {

    private final Plugin plugin;

    public BukkitSchedulerAdapter(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void runEntityTaskLater(Entity entity, Runnable task, long delayTicks) {
        Bukkit.getScheduler().runTaskLater(plugin, task, delayTicks);
    }

    @Override
    public void runGlobalTask(Runnable task) {
        Bukkit.getScheduler().runTask(plugin, task);
    }

    @Override
    public void cancelAllTasks() {
        Bukkit.getScheduler().cancelTasks(plugin);
    }
}
