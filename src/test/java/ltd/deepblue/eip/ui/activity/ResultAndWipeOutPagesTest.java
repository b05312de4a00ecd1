/*
 * Builds each result, wipe-out and share screen directly with Robolectric and checks what it
 * renders from its intent. The screens receive invoices in three forms: as a JSON string under
 * "DataList", as a list under "data", and as an InvoiceListModel under "model". The office and
 * link wipe-out screens take no extras; each of their buttons is only checked for the toast it
 * shows. The texts helper counts the views whose text contains a phrase, so an assertion of 1
 * means exactly one match in the whole window.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceListModel;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.wallet.R;

/** The collection result, wipe-out and share-with-friends pages show what they are given. */
@RunWith(RobolectricTestRunner.class)
public class ResultAndWipeOutPagesTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void pagesShowTheInvoicesAndEntriesTheyAreGiven() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000062"); // the pages show a signed-in user's invoices
        ArrayList<InvoiceItemModel> invoices = new ArrayList<>();
        // The amounts are 12.50 and 18. Their sum, 30.50, is the total expected on the e-mail
        // wipe-out screen.
        invoices.add(invoice("餐饮", "12.50", "3"));
        invoices.add(invoice("打车", "18", "6"));

        // This screen reads its invoices as a JSON string produced by GsonUtils, not as a
        // serialized list.
        NewResultForCollectionActivity result = Robolectric.buildActivity(NewResultForCollectionActivity.class,
                intent(NewResultForCollectionActivity.class).putExtra("DataList", GsonUtils.toJson(invoices))).setup().get();
        // Exactly one view must contain the count line for the two invoices.
        assertEquals(1, texts(result, "共收取2张发票"));
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        EmailWipeOutActivity email = Robolectric.buildActivity(EmailWipeOutActivity.class,
                intent(EmailWipeOutActivity.class).putExtra("data", invoices)).setup().get();
        // 12.50 + 18 gives 30.50, shown with two decimals after the currency sign.
        assertEquals("发票总金额：¥ 30.50", ((TextView) email.findViewById(R.id.tv_all)).getText().toString());
        // One detail row is expected per invoice in the "data" list.
        assertEquals(2, ((ViewGroup) email.findViewById(R.id.ll_detail_content)).getChildCount());
        // Only the first invoice, with amount 12.50, should produce this labelled line.
        assertEquals(1, texts(email, "增值税电子普通发票：¥12.50"));

        OfficeWipeOutActivity office = Robolectric.buildActivity(OfficeWipeOutActivity.class).setup().get();
        // The grid is expected to hold seven entries even though no extras are passed.
        assertEquals(7, ((GridView) office.findViewById(R.id.grid_view)).getAdapter().getCount());
        office.findViewById(R.id.btn_send).performClick();
        // The send button and the copy button below are each expected to show the same toast text.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        LinkWipeOutActivity link = Robolectric.buildActivity(LinkWipeOutActivity.class).setup().get();
        link.findViewById(R.id.btn_copy).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        ShareEipFriendActivity share = Robolectric.buildActivity(ShareEipFriendActivity.class).setup().get();
        // The share screen is only checked to be on screen after setup.
        assertEquals(true, share.getWindow().getDecorView().isShown());
    }

    @Test
    public void theCollectionResultListsItsInvoice() {
        InvoiceListModel model = new InvoiceListModel();
        model.DataList = new ArrayList<>();
        model.DataList.add(invoice("餐饮", "12.50", "3"));

        ResultForCollectionActivity result = Robolectric.buildActivity(ResultForCollectionActivity.class,
                intent(ResultForCollectionActivity.class).putExtra("model", model)).setup().get();
        // A list binds its rows only once laid out, so the window is laid out before the text
        // search.
        ScreenSteps.laidOut(result.getWindow().getDecorView());
        assertEquals(1, texts(result, "共收取1张发票"));
        assertEquals(1, texts(result, "餐饮"));
    }

    private static InvoiceItemModel invoice(String name, String amount, String type) {
        // Only name, amount and type are set. BigDecimal keeps the scale of "12.50", which the
        // shown amounts rely on.
        InvoiceItemModel m = new InvoiceItemModel();
        m.Name = name;
        m.Amount = new BigDecimal(amount);
        m.InvoiceType = type;
        return m;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static int texts(android.app.Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the phrase, ignoring case, across
        // the whole window.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
