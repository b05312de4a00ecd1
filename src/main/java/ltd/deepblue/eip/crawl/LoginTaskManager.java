/*
 * Runs login tasks one at a time in arrival order. addTask queues a task and records it in
 * allTasks, and a loop on a single background thread starts the next queued task on the main
 * thread only after the previous one has been taken out of allTasks through removeTask. When
 * removeTask empties allTasks, the static isRunning flag drops and the loop ends; the next addTask
 * raises it again and submits a new loop.
 */
package ltd.deepblue.eip.crawl;

import common.util.log.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ltd.deepblue.eip.util.AppUtils;

public class LoginTaskManager {

    private static class SingletonHolder {
        private static final LoginTaskManager INSTANCE = new LoginTaskManager();
    }

    public static LoginTaskManager getInstance() {
        return LoginTaskManager.SingletonHolder.INSTANCE;
    }

    private final ConcurrentLinkedQueue<Startable> taskQueue = new ConcurrentLinkedQueue<>();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Startable currentTask;

    private LoginTaskManager() {
    }

    /**
     * FIFO 执行task，执行完成后 外部要调用removeTask
     */
    public synchronized void addTask(Startable task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
            allTasks.add(task);
            isRunning = true;
            runTaskLoop();
        }
    }

    private void runTaskLoop() {
        executor.execute(() -> {
            while (isRunning) {
                // currentTask is null at first and contains(null) is false, so the first queued
                // task starts without waiting; each later one waits until removeTask drops the
                // current task.
                if (!allTasks.contains(currentTask)) {
                    if (!taskQueue.isEmpty()) {
                        currentTask = taskQueue.poll();
                        AppUtils.postToMainThread(() -> {
                            currentTask.start();
                            Logger.debug("CrawlLoginTaskManager ", "singleThreadExecutor thread = " + Thread.currentThread().getId());
                        });

                    }
                }
            }
        });
    }

    static volatile boolean isRunning = true;
    private CopyOnWriteArrayList<Startable> allTasks = new CopyOnWriteArrayList<>();

    public synchronized void removeTask(Startable task) {
        if (task == null) {
            return;
        }
        Logger.debug("CrawlLoginTaskManager", allTasks.size());
        allTasks.remove(task);
        if (allTasks.isEmpty()) {
            isRunning = false;
        }
        Logger.debug("CrawlLoginTaskManager remove", allTasks.size());
    }


}
