// Stand-in for Paper's io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler: tasks on the global region.
package io.papermc.paper.threadedregions.scheduler;

import org.bukkit.plugin.Plugin;

public interface GlobalRegionScheduler {
    void execute(Plugin plugin, Runnable run);

    void cancelTasks(Plugin plugin);
}
