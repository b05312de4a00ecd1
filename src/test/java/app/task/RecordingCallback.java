/*
 * A TaskCallback that writes each event into a list that threads can share, and lets a test block
 * until the task reports a result, a finish or a cancel.
 */
package app.task;

import app.eip.step.StepResult;
import app.task.listener.TaskCallback;
import app.task.model.CacheKey;
import app.task.model.ProgressTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Writes down each task event as "event:detail" and lets a test wait for the task's end. */
public class RecordingCallback implements TaskCallback {
    /**
     * Events are added from task threads while the test thread reads the list.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * A count of one: whichever of result, finish or cancel comes first releases awaitEnd.
     */
    private final CountDownLatch ended = new CountDownLatch(1);

    public void awaitEnd() throws InterruptedException {
        // Fails after 20 seconds and lists the events seen so far.
        if (!ended.await(20, TimeUnit.SECONDS)) throw new AssertionError("task did not end: " + events);
    }

    @Override public void onStart(CacheKey key) { events.add("start:" + key.url + "/" + key.tag); }
    @Override public void onProgress(CacheKey key, ProgressTracker p) { events.add("progress:" + p.getTitle() + " " + p.getProgress()); }
    @Override public void onResult(CacheKey key, StepResult result) { events.add("result:" + result.code); ended.countDown(); }
    @Override public void onError(CacheKey key, String msg) { events.add("crawled:" + msg); }
    @Override public void onFinish(CacheKey key) { events.add("finish"); ended.countDown(); }
    @Override public void onCancel(CacheKey key) { events.add("cancel"); ended.countDown(); }
}
