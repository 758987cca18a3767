/*
 * Picks the Folia adapter when FoliaSchedulerAdapter.isFolia() reports Folia, otherwise the Bukkit
 * adapter, each built with the given plugin.
 */
package com.Telmevio.pomaBets.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Фабрика планировщиков
 */
public final class Schedulers {

    private Schedulers() {}

    public static SchedulerAdapter create(Plugin plugin) {
        if (FoliaSchedulerAdapter.isFolia()) {
            return new FoliaSchedulerAdapter(plugin);
        }
        return new BukkitSchedulerAdapter(plugin);
    }
}
