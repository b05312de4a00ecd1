package ltd.deepblue.eip.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.util.Date;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.push.ImService;

/** App-wide helpers: the clock, the main thread, the wake lock and ImService's restart alarm. */
public class AppUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static PowerManager.WakeLock wakeLock;

    public static Date now() {
        return new Date();
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static synchronized void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) App.getAppContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "eip:device.timer");
        }
        wakeLock.acquire();
    }

    public static synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /** Stops the repeating alarm with which ImService restarts itself. */
    public static void cancelAlarm() {
        Context context = App.getAppContext();
        PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, ImService.class), 0);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
    }
}
