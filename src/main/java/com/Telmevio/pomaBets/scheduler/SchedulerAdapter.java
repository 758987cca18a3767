package com.Telmevio.pomaBets.scheduler;

import org.bukkit.entity.Entity;

/**
 * Единая обёртка над разными планировщиками: обычный букит и фолиа.
 */
public interface SchedulerAdapter {

    /**
     * Запланировать задачу через delayTicks тиков, привязанную к энтити.
     */
    void runEntityTaskLater(Entity entity, Runnable task, long delayTicks);

    /**
     * Запланировать задачу в глобальный/серверный контекст.
     */
    void runGlobalTask(Runnable task);

    /**
     * Отменить все задачи плагина.
     */
    void cancelAllTasks();
}
