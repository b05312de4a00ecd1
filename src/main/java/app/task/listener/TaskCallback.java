/*
 * Listener for task events, each tagged with the task's CacheKey: start, progress, step results,
 * errors, finish and cancellation.
 */
package app.task.listener;

import app.eip.step.StepResult;
import app.task.model.CacheKey;
import app.task.model.ProgressTracker;

public interface TaskCallback {
    void onStart(CacheKey key);
    void onProgress(CacheKey key, ProgressTracker progress);
    void onResult(CacheKey key, StepResult result);
    void onError(CacheKey key, String msg);
    void onFinish(CacheKey key);
    void onCancel(CacheKey key);
}
