/*
 * Debounces a Runnable. Each schedule() call recomputes a backoff delay and, unless a run is
 * already pending, arms a TimerTask on a Timer. When the task fires it posts to the given Handler,
 * so the action runs on that handler's thread. pendingTask is set in schedule() and cleared on the
 * handler thread, which keeps at most one run queued.
 */
package ltd.deepblue.eip.view.emailwebview;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A task that executes a runnable after a certain delay, similar to a delayed handler. The delay
 * increases as multiple calls happen within a short period of time.
 */
public class BackoffTask {

    /**
     * All instances built through the public constructor share this one Timer, whose single thread
     * runs their tasks one after another.
     */
    private static Timer sharedTimer = new Timer();

    private long lastRunTime;
    private int currentDelay;

    private DelayedTask pendingTask;

    private final Runnable action;
    private final Clock clock;
    private final Timer timer;
    private final Handler handler;
    private final int minDelay;
    private final int maxDelay;

    public BackoffTask(String name, Runnable action, Handler handler, int minDelay,
                       int maxDelay) {
        this(name, action, handler, minDelay, maxDelay, Clock.INSTANCE, sharedTimer);
    }

    private boolean hasPendingTask() {
        return pendingTask != null;
    }

    BackoffTask(String name, Runnable action, Handler handler, int minDelay, int maxDelay, Clock clock,
                Timer timer) {

        if (maxDelay < minDelay) {
            throw new IllegalArgumentException();
        }
        this.action = action;
        this.clock = clock;
        this.timer = timer;
        this.handler = handler;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.currentDelay = minDelay;
    }

    /**
     * Calls at most 500 ms apart double the delay, capped at maxDelay; a longer gap resets it to
     * minDelay. With min 200 and max 300, a call 100 ms after the last gives 400, capped to 300,
     * and a call 2 s later gives 200. lastRunTime starts at 0, so with the system clock the first
     * call takes the minimum.
     */
    void updateDelay() {
        long currentTime = clock.now();
        long timeSinceLastEvent = currentTime - lastRunTime;
        long LAST_RUN_THRESHOLD = 500;
        if (timeSinceLastEvent <= LAST_RUN_THRESHOLD) {
            currentDelay *= 2;
            if (currentDelay >= maxDelay) {
                currentDelay = maxDelay;
            }
        } else {
            currentDelay = minDelay;
        }
        lastRunTime = currentTime;
    }

    /**
     * Calls made while a task is pending only change the delay for the next task; they neither
     * postpone nor add a run.
     */
    public void schedule() {

        updateDelay();

        // Only if there isn't already a delayed task pending, start one
        if (!hasPendingTask()) {
            pendingTask = new DelayedTask();
            timer.schedule(pendingTask, currentDelay);
        }
    }

    private class DelayedTask extends TimerTask {

        private boolean cancelled;

        @Override
        public boolean cancel() {
            cancelled = true;
            return super.cancel();
        }

        @Override
        public void run() {
            // Post to the handler thread and execute
            handler.post(new PostRunnable());
        }

        private class PostRunnable implements Runnable {
            @Override
            public void run() {
                // Cleared before the action runs, so a schedule() from inside the action arms a
                // new task; a cancelled task still clears it but skips the action.
                pendingTask = null;
                if (!cancelled) {
                    action.run();
                }
            }
        }
    }
}
