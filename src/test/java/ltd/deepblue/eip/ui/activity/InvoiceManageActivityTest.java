/*
 * Runs the invoice-picking screen the way another app would open it. A user with two invoices is
 * set up, and the manage activity is routed to with a deep-link URL that carries an encoded
 * callback address. The test waits until the embedded fragment's adapter holds data, then taps
 * select-all and done. It reads the intent the screen starts and checks that its URI points at the
 * callback host, with a success result and both invoice ids joined by commas.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.ui.fragment.main.InvoiceManageFragment3;
import ltd.deepblue.wallet.R;

/** Picking invoices for another app: all are chosen and "done" opens the caller's address with their ids. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceManageActivityTest {

    @After
    public void stopServer() {
        // This runs after every test, failed ones included, so a server started by one test is
        // never left running for the next.
        AppRun.stopServer();
    }

    @Test
    public void returnsTheChosenIdsToTheCaller() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000112", "寅公司", "卯公司");
        // The callback address is URL-encoded so that its own "?x=1" stays inside the callbackurl
        // parameter and does not split the outer query.
        String url = "eip://open?feature=selectInvoice&callbackurl=" + URLEncoder.encode("https://oa.example/back?x=1", "UTF-8");
        ARouter.getInstance().build("/App/Invoice/InvoiceManageActivity").withString("mOpenOAuthLoginUrl", url)
                .navigation(Invoicing.caller());
        InvoiceManageActivity pick = Invoicing.next(InvoiceManageActivity.class);
        InvoiceManageFragment3 list = pick.getFragment();
        // The adapter field is private, so it is read by reflection. It stays null until the
        // fragment builds it, which is why the wait checks for null before asking for its data.
        Field adapter = InvoiceManageFragment3.class.getDeclaredField("invoiceAdapter");
        adapter.setAccessible(true);
        Invoicing.waitFor(() -> {
            try {
                return adapter.get(list) != null && ((BaseQuickAdapter) adapter.get(list)).getData().size() > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        pick.findViewById(R.id.btn_no_select).performClick();
        pick.findViewById(R.id.btnSelectedDone).performClick();
        Intent back = shadowOf(pick).getNextStartedActivity();
        // The intent is recorded on the activity's shadow, or on the application's shadow when it
        // is started through the application context, so both are checked.
        if (back == null) back = shadowOf(pick.getApplication()).getNextStartedActivity();
        Uri answer = back.getData();
        assertEquals("https", answer.getScheme());
        assertEquals("oa.example", answer.getHost());
        assertEquals("success", answer.getQueryParameter("Result"));
        // The ids are compared as sets because the test does not fix their order in ResourceId:
        // "b,a" and "a,b" both pass.
        assertEquals(new HashSet<>(Arrays.asList(invoices.get(0).Id, invoices.get(1).Id)),
                new HashSet<>(Arrays.asList(answer.getQueryParameter("ResourceId").split(","))));
    }
}
