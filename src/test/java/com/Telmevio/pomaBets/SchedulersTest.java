/*
 * Runs both scheduler adapters against the server's tick clock, and checks that Schedulers.create
 * picks the Folia adapter once Folia's marker class can be loaded.
 */
package com.Telmevio.pomaBets;

import static org.junit.jupiter.api.Assertions.*;

import com.Telmevio.pomaBets.scheduler.FoliaSchedulerAdapter;
import com.Telmevio.pomaBets.scheduler.SchedulerAdapter;
import com.Telmevio.pomaBets.scheduler.Schedulers;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

class SchedulersTest extends ServerTest {

    @Test
    void adaptersRunEntityTasksAfterTheirDelayAndGlobalTasksAndCancelThem() throws Exception {
        start(true, true);
        Player alice = join("Alice", 0);
        // The plug-in's own adapter is the Bukkit one here. Each adapter must run a 5-tick entity
        // task at tick 5 and not at 4, run a global task within those ticks, and let
        // cancelAllTasks drop a task that is still pending.
        for (SchedulerAdapter adapter : List.of(PomaBets.INSTANCE.getScheduler(), new FoliaSchedulerAdapter(PomaBets.INSTANCE))) {
            List<String> ran = new ArrayList<>();
            adapter.runEntityTaskLater(alice, () -> ran.add("entity"), 5);
            adapter.runGlobalTask(() -> ran.add("global"));
            server.scheduler.tick(4);
            assertEquals(List.of("global"), ran);
            server.scheduler.tick(1);
            assertEquals(List.of("global", "entity"), ran);
            adapter.runEntityTaskLater(alice, () -> ran.add("cancelled"), 1);
            adapter.cancelAllTasks();
            server.scheduler.tick(1);
            assertEquals(2, ran.size());
        }

        List<String> ran = new ArrayList<>();
        // A global task queued just before the server stops must never run, so disabling the
        // plug-in has to clear its pending tasks.
        PomaBets.INSTANCE.getScheduler().runGlobalTask(() -> ran.add("after disable"));
        server.stop();
        server.scheduler.tick(1);
        assertEquals(List.of(), ran);
    }

    @Test
    void createPicksFoliaWhenRegionizedServerLoads() throws Exception {
        Path source = Files.writeString(dir.resolve("RegionizedServer.java"),
                "package io.papermc.paper.threadedregions; public class RegionizedServer {}");
        // Compiles an empty class under Folia's package name into the temporary folder. This needs
        // the JDK's compiler, since getSystemJavaCompiler gives null on a bare runtime.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), source.toString());
        URL[] urls = {dir.toUri().toURL(), Schedulers.class.getProtectionDomain().getCodeSource().getLocation()};
        // The plug-in's classes are loaded again beside the class, so that they see it.
        try (URLClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Other classes, Plugin among them, come from the parent, so that
                // getMethod("create", Plugin.class) matches the reloaded method's parameter type.
                if (!name.startsWith("com.Telmevio.pomaBets.scheduler.")) return super.loadClass(name, resolve);
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : findClass(name);
            }
        }) {
            Object adapter = loader.loadClass(Schedulers.class.getName()).getMethod("create", Plugin.class).invoke(null, (Plugin) null);
            // The check compares simple names because the reloaded class is a different Class
            // object from the test's FoliaSchedulerAdapter.
            assertEquals("FoliaSchedulerAdapter", adapter.getClass().getSimpleName());
        }
    }
}
