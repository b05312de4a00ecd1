/*
 * Launches MainActivity with content posted to the local server, namely moments of the tax,
 * recommend and hot types, a message to the user and invoices, and reads the home page's rows
 * through the window's view tree. Each of the four tests signs in its own phone, waits for a row
 * that arrives from the server, empties the queue of started intents and then taps one entry. Each
 * tap is checked either by the class of the next started activity or by which MainActivity
 * fragment becomes visible. The tall-screen qualifier keeps every row laid out at once, so text
 * lookups do not depend on scrolling.
 */
package ltd.deepblue.eip.ui.fragment.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.ui.activity.FuntionsMoreActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.MessageListActivity;
import ltd.deepblue.eip.ui.activity.PreviewPrintingActivity;
import ltd.deepblue.eip.view.loopviewpager.LoopViewPager;
import ltd.deepblue.wallet.R;

/**
 * The home page shows a row for each group of the server's "Index" config (slideshow, button group, this
 * month's invoices, receive-invoice buttons, messages, hot and recommended moments), and its buttons open
 * their screens through the app's action handler; the message row opens the message list, the month's row the 票夹 tab,
 * 发票打印 the 票夹 tab's selection, also before that tab was ever opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall phone: every row of the page is on the screen at once
public class TabFragmentTest {

    /** ARouter takes its context once a JVM, from the first test's application: the screens' own navigation() is to start from this test's. */
    @Before
    public void routeFromThisApp() throws Exception {
        // mContext is a static field, so the target passed to set is null; if the class or the
        // field cannot be found, the lookup throws here and every test in the class fails before
        // it starts.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Posts one moment of each UI type and one message, then expects every home row, including the
     * slideshow, to be shown, and expects 更多 to open FuntionsMoreActivity.
     */
    @Test
    public void homeShowsTheConfiguredRowsAndAnActionOpensItsScreen() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000001");
        SignIn.post("admin/Moment", "{\"Title\":\"个税专项扣除指南\",\"UIType\":\"tax\",\"MomentType\":3}", null, null);
        SignIn.post("admin/Moment", "{\"Title\":\"电子发票报销流程\",\"UIType\":\"recommend\",\"MomentType\":3}", null, null);
        SignIn.post("admin/Moment", "{\"Title\":\"发票查验演示\",\"UIType\":\"hot\",\"MomentType\":3}", null, null);
        SignIn.post("admin/Message", "{\"MobilePhone\":\"13800000001\",\"MessageTitle\":\"新发票\",\"MessageContent\":\"您收到一张新发票\"}", null, null);
        View screen = new AppRun(null).launch(3).getWindow().getDecorView();

        // The message text is the last row to arrive, so the other rows are checked only after
        // this wait.
        Views.await(() -> !Views.withText(screen, "您收到一张新发票").isEmpty());
        // The slideshow counts only if the LoopViewPager and every one of its ancestors are
        // visible.
        assertTrue(shown(screen, LoopViewPager.class));
        Views.find(screen, "扫一扫");
        // The month row's label follows today's date, e.g. "11月发票" in November.
        Views.find(screen, LocalDate.now().getMonthValue() + "月发票");
        Views.find(screen, "收发票");
        Views.find(screen, "热门");
        Views.find(screen, "发票查验演示");
        Views.find(screen, "推荐阅读");
        Views.find(screen, "电子发票报销流程");

        // Emptying the started-intent queue ensures that the intent checked after the tap is the
        // one started by 更多.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* what start-up opened */ }
        Views.tap(screen, "更多");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FuntionsMoreActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Only recommend and hot moments are posted, and both rows are still expected to show without
     * a tax moment.
     */
    @Test
    public void hotAndRecommendedMomentsShowWhenNoTaxMomentIsThere() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000004");
        SignIn.post("admin/Moment", "{\"Title\":\"电子发票报销流程\",\"UIType\":\"recommend\",\"MomentType\":3}", null, null);
        SignIn.post("admin/Moment", "{\"Title\":\"发票查验演示\",\"UIType\":\"hot\",\"MomentType\":3}", null, null);
        View screen = new AppRun(null).launch(3).getWindow().getDecorView();

        // 收发票 is a row that comes from the config, so waiting for it gives the page time to load
        // before the moment rows are checked.
        Views.await(() -> !Views.withText(screen, "收发票").isEmpty());
        Views.find(screen, "热门");
        Views.find(screen, "发票查验演示");
        Views.find(screen, "推荐阅读");
        Views.find(screen, "电子发票报销流程");
    }

    @Test
    public void theMessageRowOpensTheMessagesAndTheMonthsRowTheInvoiceList() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000002");
        SignIn.post("admin/Message", "{\"MobilePhone\":\"13800000002\",\"MessageTitle\":\"新发票\",\"MessageContent\":\"您收到一张新发票\"}", null, null);
        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        View screen = main.getWindow().getDecorView();
        Views.await(() -> !Views.withText(screen, "您收到一张新发票").isEmpty());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* what start-up opened */ }
        Views.tap(screen, "您收到一张新发票");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());

        // Tapping the month row switches tabs within MainActivity, and the invoice fragment is
        // expected to be visible right after the tap, with no wait.
        Views.tap(screen, LocalDate.now().getMonthValue() + "月发票");
        assertTrue(main.getInvoiceManageFragment().isVisible());
    }

    @Test
    public void printOnAFreshMainScreenSelectsInTheInvoiceTabAndPrintsTheTicked() throws Exception {
        AppRun.startServer();
        String token = SignIn.phone("13800000003").Token;
        // The invoice number is part of each company name, so every row has a unique text to tap.
        for (String number : new String[] {"00000031", "00000032"}) {
            SignIn.post("Invoice/CreateInvoiceByText", "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"" + number + "\","
                    + "\"InvoiceDate\":\"2026-11-02\",\"Amount\":20,\"InvoiceCompany\":\"打印公司" + number + "\"}", token, null);
        }
        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        View screen = main.getWindow().getDecorView();
        // Both the 发票打印 button and the config cache must be ready, because the tap is handled
        // through the cached actions.
        Views.await(() -> !Views.withText(screen, "发票打印").isEmpty() && UiActionConfigCache.INSTANCE.getConfigs() != null);

        Views.tap(screen, "发票打印"); // 票夹 never opened yet
        assertTrue(main.getInvoiceManageFragment().isVisible());
        // The selection title is formatted from the resource with a count of 0 and appears only
        // after the invoice tab has listed its invoices.
        Views.await(() -> !Views.withText(screen, main.getString(R.string.eip_TitleInvoiceSelectedCount, 0)).isEmpty());
        Views.find(screen, main.getString(R.string.eip_TitleInvoiceSelectedCount, 0)); // in selection once its invoices are listed
        Views.tap(screen, "打印公司00000031");
        Views.find(screen, main.getString(R.string.eip_TitleInvoiceSelectedCount, 1));
        // Intents started while the tab was opening are dropped, so the next one comes from 打印.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* what start-up opened */ }
        Views.tap(screen, "打印");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewPrintingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Whether a view of the type is shown under root. */
    private static boolean shown(View root, Class<? extends View> type) {
        // An invisible or gone view hides its whole subtree, so its children are never searched.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (type.isInstance(root)) return true;
        if (root instanceof ViewGroup) {
            // The search goes depth-first and stops at the first visible match.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shown(((ViewGroup) root).getChildAt(i), type)) return true;
        }
        return false;
    }
}
