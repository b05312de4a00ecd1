package ltd.deepblue.eip.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.SearchActivity1;
import ltd.deepblue.wallet.R;

/**
 * The invoice tab lists the signed-in user's invoices under their month, sorts them by invoice date, narrows
 * them to the search screen's keyword until its chip is tapped, opens the folder drawer and ticks rows in
 * multi-select.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceManageFragment3Test {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void invoiceTabListsSortsFiltersOpensFoldersAndSelects() throws Exception {
        AppRun.startServer();
        String token = SignIn.phone("13800000004").Token;
        invoice(token, "00000001", "2026-11-02", "出行公司");
        invoice(token, "00000002", "2026-10-15", "餐饮公司");
        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "票夹");

        // both were added this month: one month header above them
        Views.await(() -> !Views.withText(screen, "餐饮公司").isEmpty());
        Views.find(screen, "出行公司");
        LocalDate today = LocalDate.now();
        Views.find(screen, today.getYear() + "年" + today.getMonthValue() + "月");

        // sorted by invoice date, each month gets its header
        icon(screen, R.drawable.eip_btn_sort_invoice_normal).performClick();
        Views.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "按开票日期");
        Views.await(() -> !Views.withText(screen, "2026年10月").isEmpty());
        Views.find(screen, "2026年11月");

        // the search bar opens the filter panel; its keyword narrows the list and shows as a chip
        Views.tap(screen, "搜索");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity1.class.getName(), next.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchActivity1.class, next).setup().get();
        ((EditText) search.findViewById(R.id.mEtSearch)).setText("餐饮");
        Views.await(() -> !Views.withText(search.getWindow().getDecorView(), "已选条件共搜出 1 张发票").isEmpty());
        search.findViewById(R.id.mBtnSearch).performClick();
        Views.await(() -> Views.withText(screen, "出行公司").isEmpty());
        Views.find(screen, "餐饮公司");
        Views.tap(screen, "餐饮");
        Views.await(() -> !Views.withText(screen, "出行公司").isEmpty());
        Views.find(screen, "餐饮公司");

        // the folder button opens the drawer with the folders
        icon(screen, R.drawable.btn_switch2_).performClick();
        Views.await(() -> { frame(screen); return main.getDrawerLayout().isDrawerOpen(Gravity.LEFT); });
        assertTrue(main.getDrawerLayout().isDrawerOpen(Gravity.LEFT));
        main.getDrawerLayout().closeDrawer(Gravity.LEFT, false);

        // multi-select: a tapped row is ticked and counted in the title
        Views.tap(screen, "多选");
        Views.find(screen, String.format(main.getString(R.string.eip_TitleInvoiceSelectedCount), 0));
        Views.tap(screen, "出行公司");
        Views.find(screen, String.format(main.getString(R.string.eip_TitleInvoiceSelectedCount), 1));
        Views.find(screen, "打印");
        // the ticked invoice's price and tax together; one made from text holds no tax
        Views.find(screen, "价税合计120.5元，税额0.0元");
    }

    private static void invoice(String token, String number, String date, String company) throws Exception {
        SignIn.post("Invoice/CreateInvoiceByText", "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"" + number + "\","
                + "\"InvoiceDate\":\"" + date + "\",\"Amount\":120.5,\"InvoiceCompany\":\"" + company + "\"}", token, null);
    }

    /** The shown image button whose icon is the drawable res. */
    private static ImageView icon(View root, int res) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == res) return (ImageView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = icon(((ViewGroup) root).getChildAt(i), res);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws the window once, as a frame on the device would (the drawer slides in while drawn). */
    private static void frame(View root) {
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }
}
