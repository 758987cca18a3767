// Stand-in for org.bukkit.entity.Entity: an entity with its own scheduler, as Paper gives it.
package org.bukkit.entity;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;

public interface Entity {
    EntityScheduler getScheduler();
}
