// The stand-in server's scheduler: one queue of tasks behind Bukkit's and Paper's schedulers, run as ticks pass.
package server;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;
import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Scheduler implements BukkitScheduler, GlobalRegionScheduler, EntityScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    private record Task(Plugin plugin, Runnable run, long due) implements BukkitTask {}

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 1); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task scheduled = new Task(plugin, task, tick + Math.max(1, delay));
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public void execute(Plugin plugin, Runnable run) { runTask(plugin, run); }

    @Override
    public boolean execute(Plugin plugin, Runnable run, Runnable retired, long delay) {
        // Ignores retired and always returns true; Paper calls retired and returns false once the
        // entity is removed.
        runTaskLater(plugin, run, delay);
        return true;
    }

    @Override
    public void cancelTasks(Plugin plugin) { tasks.removeIf(task -> task.plugin == plugin); }

    public void tick(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            List<Task> due = tasks.stream().filter(task -> task.due <= tick).toList();
            tasks.removeAll(due);
            for (Task task : due) {
                try {
                    task.run.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().print("Task failed: " + e);
                }
            }
        }
    }
}
