package ltd.deepblue.eip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.fragment.main.home.HomeFragment;
import server.StubServer;

/**
 * Runs the app as a person would: the stand-in server on loopback, the launcher intent, the
 * permissions it asks for granted, and every screen it then opens, each saved as a picture.
 */
public class AppRun {

    public final List<Activity> screens = new ArrayList<>();
    private final File pictures;

    public AppRun(File pictures) {
        this.pictures = pictures;
    }

    /** The ports of the first start: the app keeps its clients for the whole run, so later starts reuse them. */
    private static int httpPort, imPort;

    /** Starts the stand-in server and points the app's base URL and IM session at it. */
    public static void startServer() throws IOException {
        rearmEventBus();
        StubServer.start(httpPort, imPort);
        httpPort = StubServer.httpPort();
        imPort = StubServer.imPort();
        System.setProperty("eip.im.host", "127.0.0.1");
        System.setProperty("eip.im.port", String.valueOf(StubServer.imPort()));
        RuntimeEnvironment.getApplication().getSharedPreferences("DevConfing", 0).edit()
                .putString("BaseURL", "http://127.0.0.1:" + StubServer.httpPort() + "/api/").commit();
    }

    /**
     * Stops the server once the app's work on it has ended: that work, failing after the stop, would post its toasts
     * into the next test's start.
     */
    public static void stopServer() {
        waitForServerWork();
        StubServer.stop();
    }

    /** Waits for the app's work on the server that is still running (its background syncs, its requests in flight) to end. */
    public static void waitForServerWork() {
        long end = System.currentTimeMillis() + 20000;
        while (serverWorkRunning()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app's server work did not end");
            LockSupport.parkNanos(10_000_000);
        }
    }

    private static boolean serverWorkRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                if (type.startsWith(SyncDataUtils.class.getName()) || type.startsWith("okhttp3.RealCall")) return true;
            }
        }
        return false;
    }

    /**
     * Robolectric drops the main looper's messages between the tests of a class, which may take the event bus's
     * pending delivery with it: the bus then waits for it for ever, and no event posted off the main thread reaches a
     * main-thread subscriber again. A new process has a new bus; this sends the bus its delivery message again.
     */
    private static void rearmEventBus() {
        Handler poster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        synchronized (poster) {
            ReflectionHelpers.setField(poster, "handlerActive", true);
            poster.sendMessage(poster.obtainMessage());
        }
    }

    /** Launches the app from its launcher intent and follows the screens it opens, at most max. */
    public Activity launch(int max) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        for (int i = 1; i < max; i++) {
            grantAsked(activity);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break; // nothing more, or another app's screen (store, browser, share)
            }
            activity = open(next);
        }
        return activity;
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        Views.await(() -> homeRowsShown(activity)); // the home page's rows come with the server's answer
        screens.add(activity);
        save(activity);
        return activity;
    }

    /** Whether the screen, when it is the main screen, shows its home page's rows. */
    private static boolean homeRowsShown(Activity activity) {
        if (!(activity instanceof MainActivity)) return true;
        HomeFragment home = ((MainActivity) activity).getHomeFragment();
        return home != null && home.getView() != null && hasRows(home.getView());
    }

    private static boolean hasRows(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasRows(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** Grants what the screen asked for, as a user tapping "allow", and hands it the answer. */
    private void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    /** Draws the screen's window into a PNG named after its order and class. */
    public void save(Activity activity) throws IOException {
        if (pictures == null) {
            return;
        }
        pictures.mkdirs();
        View root = activity.getWindow().getDecorView();
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = String.format("%02d-%s.png", screens.size(), activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
