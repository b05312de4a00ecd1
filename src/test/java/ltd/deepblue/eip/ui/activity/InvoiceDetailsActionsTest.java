package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

/**
 * The details screen's actions on the invoice shown: check it again, move it to a folder, share it by SMS, print it;
 * and a deleted invoice, opened as a mail's invoices open, is saved again.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailsActionsTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void checksAgainMovesSharesPrintsAndRestores() throws Exception {
        Invoicing.userWithInvoices("13800000121");
        String folder = Invoicing.server("Folder/CreateFolder", "\"Name\":\"差旅\"").getAsJsonObject("Data").get("Id").getAsString();
        // its number typed short: the tax office finds no such invoice
        String id = Invoicing.server("Invoice/CreateInvoiceByText", "\"InvoiceCompany\":\"子公司\",\"Amount\":12.5,\"InvoiceCategoryCode\":\"10\","
                + "\"InvoiceDate\":\"" + LocalDate.now() + "\",\"InvoiceCode\":\"011001900111\",\"InvoiceNumber\":\"1234\"").getAsJsonObject("Data").get("Id").getAsString();
        Invoicing.sync();
        SessionCache.getInstance().putInvoiceItems("InvoiceManageFragment3", Invoicing.listed());
        InvoiceDetailsActivity.start(Invoicing.caller(), "InvoiceManageFragment3", 0);
        InvoiceDetailsActivity details = Invoicing.next(InvoiceDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        Invoicing.waitFor(() -> !Views.withText(screen, "查无此票").isEmpty());

        // the number is put right on another phone; checking again shows the tax office's answer
        Invoicing.server("Invoice/UpdateInvoice", "\"Id\":\"" + id + "\",\"InvoiceNumber\":\"12345678\",\"InvoiceCheckCode\":\"12345678901234567890\"");
        Views.tap(screen, "重新查验");
        Invoicing.waitFor(() -> !Views.withText(screen, "查验通过").isEmpty());

        Invoicing.tapMoreMenu(details, R.id.ll_move_folder);
        Invoicing.tapInDialog("差旅");
        Invoicing.waitFor(() -> folder.equals(stored(id).get("InvoiceFolderId").getAsString()));

        Views.tap(screen, "分享");
        Invoicing.tapInDialog("短信");
        Invoicing.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String share = stored(id).get("InvoiceShareId").getAsString();
        assertTrue(sms.getStringExtra("sms_body").endsWith("/s/" + share));
        Invoicing.waitFor(() -> !Views.withText(screen, "点击查看该发票的分享历史").isEmpty());

        Views.tap(screen, "打印");
        PreviewPrintingActivity print = Invoicing.next(PreviewPrintingActivity.class);
        Invoicing.waitFor(() -> Invoicing.text(print, R.id.summaryText).endsWith("合计12.50元"));

        // deleted since; a mail's invoices are fetched with the deleted ones and open in the details pager
        Invoicing.server("Invoice/DeleteInvoices", "\"Ids\":[\"" + id + "\"]");
        InvoiceItemModel deleted = new Gson().fromJson(stored(id), InvoiceItemModel.class);
        SessionCache.getInstance().putInvoiceItems("temp", new ArrayList<>(Collections.singletonList(deleted)));
        InvoiceDetailsActivity.startWithSource(Invoicing.caller(), "temp", 0, InvoiceDetailsActivity.MODE_RECYCLE);
        InvoiceDetailsActivity mail = Invoicing.next(InvoiceDetailsActivity.class);
        Views.tap(mail.getWindow().getDecorView(), "此票已被删除，点击重新保存");
        Invoicing.waitFor(() -> Invoicing.text(mail, R.id.btn_preview).equals("预览"));
        assertEquals(0, stored(id).get("DeleteType").getAsInt());
    }

    /** The invoice as the server holds it, deleted or not. */
    private static JsonObject stored(String id) {
        try {
            return Invoicing.server("Invoice/GetInvoicesById", "\"InvoiceIds\":[\"" + id + "\"],\"WithDelete\":true")
                    .getAsJsonArray("Data").get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
