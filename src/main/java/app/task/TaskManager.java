/*
 * Runs crawl tasks built from TaskRequest objects and tracks them until they are cancelled or
 * removed. startTask builds a task through a TaskFlow for the request's source, gives it the
 * shared listener list and submits it to a single-thread executor kept per task key, so requests
 * with the same key run one after another in submission order. runningTasks is the list that
 * isRunning, cancelTask and cancelAll search, and removeTask takes tasks out of it. deleteCache
 * cancels any matching task before deleting the key's cache file.
 */
package app.task;

import app.task.listener.TaskCallback;
import app.task.model.CacheKey;
import app.task.model.TaskRequest;
import app.cache.util.FileCache;
import app.cache.util.GsonUtils;
import common.util.log.Logger;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ltd.deepblue.eip.http.response.UserItem;
import ltd.deepblue.eip.session.SessionCache;

public class TaskManager {
    private Map<String, ExecutorService> executors = new HashMap<>();
    private CopyOnWriteArrayList<CrawlTask> runningTasks = new CopyOnWriteArrayList<>();

    private List<TaskCallback> listeners = new CopyOnWriteArrayList<>();

    public static TaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addListener(TaskCallback listener) {
        if (listener != null)
            listeners.add(listener);
    }

    public void removeListener(TaskCallback listener){
        if (listener != null)
            listeners.remove(listener);
    }

    /**
     * For kind 2 the session user's LastDays goes into params under GetDays before the task is
     * built, and an empty label falls back to taskKey. A task equal to one already in runningTasks
     * is only logged, not submitted. The executor for a taskKey is created on first use and then
     * reused from the map.
     */
    public synchronized void startTask(TaskRequest request) {
        Logger.d("TaskManager", GsonUtils.toJson(request));
        if(request.kind == 2) {
            UserItem item = SessionCache.getInstance().getUserInfo();
            request.params.put("GetDays", item.LastDays);
        }
        TaskFlow flow = new TaskFlow(request.source);
        if(TextUtils.isEmpty(request.label))
            request.label = request.taskKey;
        CrawlTask task = flow.createTask(request.taskKey, request.label,
                request.params, request.cacheRef);
        task.setListeners(listeners);
        if (runningTasks.contains(task)) {
            Logger.d("====", "已经在抓取了别点了");
        }
        else {
            ExecutorService service;
            if(executors.containsKey(request.taskKey)) {
                service = executors.get(request.taskKey);
            }
            else {
                service = Executors.newSingleThreadExecutor();
                executors.put(request.taskKey, service);
            }
            service.execute(task);
            runningTasks.add(task);
        }
    }

    /**
     * Only the first running task whose matches result is non-null is checked, and its started
     * state is returned; with no match the answer is false.
     */
    public boolean isRunning(CacheKey key) {
        for (CrawlTask task : runningTasks) {
            if (task.matches(key.url, key.tag) != null) {
                return task.isStarted();
            }
        }

        return false;
    }

    public synchronized void deleteCache(CacheKey key) {
        if (key == null) {
            return;
        }
        // The matching task is cancelled and dropped from runningTasks before its cache file is
        // removed.
        cancelTask(key.url, key.tag);
        File file = FileCache.cacheFile(key);
        Logger.d("TaskManager", "deleteCache fileName = " + file.getName());
        if (file.exists()) {
            file.delete();
        }
        // For this one url value a second file is also deleted, computed with tag set to the url;
        // this overwrites tag on the caller's key object.
        if ("滴滴".equals(key.url)) {
            key.tag = key.url;
            File altFile = FileCache.cacheFile(key);
            if (altFile.exists()) {
                altFile.delete();
            }
        }
    }

    public synchronized void removeTask(CrawlTask task) {
        if (task == null) {
            return;
        }
        Logger.d("TaskManager", runningTasks.size());
        runningTasks.remove(task);
        Logger.d("TaskManager", runningTasks.size());
    }

    public synchronized void cancelAll() {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing each task inside the loop
        // does not disturb the iteration.
        for (CrawlTask task : runningTasks) {
            task.cancel(true);
            removeTask(task);
        }
    }

    /**
     * An empty url or tag returns at once; otherwise only the first task whose matches result is
     * non-null is cancelled and removed.
     */
    public synchronized void cancelTask(String url, String tag) {
        if (TextUtils.isEmpty(url) || tag.isEmpty()) {
            return;
        }

        CrawlTask task = null;
        for (CrawlTask t : runningTasks) {
            if (t.matches(url, tag) != null) {
                task = t;
                break;
            }
        }

        if (task != null) {
            task.cancel(true);
            removeTask(task);
        }
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so every caller shares
     * one instance.
     */
    private static class SingletonHolder {
        private static final TaskManager INSTANCE = new TaskManager();
    }

    private TaskManager() {
    }
}
