package ltd.deepblue.eip.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.wallet.R;

/** What the invoice management tests share: a signed-in person with invoices, the app's sync, waiting, tapping. */
final class Invoicing {
    static String token;
    private static int numbered;

    private Invoicing() {}

    /** A person signed in through the app with these invoices (by seller name) on the server, synced into the app. */
    static List<InvoiceItemModel> userWithInvoices(String phone, String... sellers) throws Exception {
        // The spinning loading dialog animates for ever: frames run only as the test lets time pass.
        ShadowChoreographer.setPaused(true);
        AppRun.startServer();
        token = SignIn.phone(phone).Token;
        for (String seller : sellers) {
            server("Invoice/CreateInvoiceByText", "\"InvoiceCompany\":\"" + seller + "\",\"Amount\":12.5,"
                    + "\"InvoiceCategoryCode\":\"10\",\"InvoiceDate\":\"2026-12-01\",\"InvoiceCode\":\"011001900111\","
                    + "\"InvoiceNumber\":\"123456" + (10 + numbered++) + "\"");
        }
        sync();
        UiActionConfigCache.INSTANCE.fetchConfigs(response -> kotlin.Unit.INSTANCE);
        waitFor(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        return listed();
    }

    /** The invoices the app lists (its local database). */
    static List<InvoiceItemModel> listed() {
        return InvoiceQuery.queryInvoicesByRequest(new GetInvoicesRequest()).blockingFirst().Data.DataList;
    }

    /** The app's own offline sync, on a worker thread as the app runs it. */
    static void sync() throws Exception {
        Throwable[] failed = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                SyncDataUtils.syncAll();
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        t.start();
        t.join();
        if (failed[0] != null) throw new AssertionError(failed[0]);
    }

    /** Posts to the stand-in server as this person's phone would. */
    static JsonObject server(String path, String fields) throws Exception {
        return SignIn.post("api/" + path, "{" + fields + "}", token, null);
    }

    /** The screen the person is on when they tap a row of a list (the list screen's context). */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the app asked to start last, started. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + " (got " + intent + ")");
        }
        return open(type, intent);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Taps the right-hand button of the confirm dialog showing last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown text in the dialog showing last (its list laid out as on a phone's screen). */
    static void tapInDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        ltd.deepblue.eip.Views.tap(root, text);
    }

    /** A view by id in any window showing (popups included), the newest first. */
    /** Opens the details screen's "more" menu and taps its item. */
    static void tapMoreMenu(InvoiceDetailsActivity details, int item) throws Exception {
        Field more = InvoiceDetailsActivity.class.getDeclaredField("moreButton");
        more.setAccessible(true);
        ((View) more.get(details)).performClick();
        View row = windowView(item);
        if (row.getVisibility() != View.VISIBLE) throw new AssertionError("the menu does not offer " + row.getResources().getResourceEntryName(item));
        row.performClick();
    }

    static View windowView(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(instance));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id + " on screen");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at this position of a list, laid out as on a phone's screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The data rows of a list (not its empty view). */
    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }
}
