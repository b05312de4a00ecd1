/*
 * Drives the invoice filter against the app's local server. It seeds a user with three sellers'
 * invoices, marks two as printed and dates them this month and two months back, then opens the
 * main screen and the filter screen. Around the 已打印 tap the I/O and main-thread scheduler hooks
 * are swapped, so the panel's count answers are captured instead of delivered. They are then
 * replayed in reverse, so the earlier queries arrive last. The @After resets those hooks again, so
 * a failed assertion cannot leave them set for the next test.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.wallet.R;

/**
 * The invoice tab's filter panel: "printed" and the invoice date "this month" together narrow the tab's list to one invoice.
 * The panel's opening queries answer after the "printed" one, as a slow first query does: their count must not stand.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivity1Test {

    @After
    public void stopServer() {
        // Resetting here as well as inside the test keeps a failure between the swap and the
        // in-test reset from leaking the trampoline and capturing schedulers into later tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        AppRun.stopServer();
    }

    @Test
    public void printedAndThisMonthNarrowTheList() throws Exception {
        // Returns the seeded invoices, so id() can look up each one's server Id by seller name.
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000124", "酉公司", "戌公司", "亥公司");
        // Builds the quoted Id list for the print preview, "idA","idB" for 酉公司 and 戌公司; 亥公司 stays
        // unprinted.
        String printed = "\"" + id(invoices, "酉公司") + "\",\"" + id(invoices, "戌公司") + "\"";
        // Previewing the two invoices yields a print record whose Id is read from PrintData; the
        // next call marks that record HadPrint.
        String record = Invoicing.server("Invoice/PreviewInvoicePrint", "\"InvoiceIds\":[" + printed + "]").getAsJsonObject("PrintData").get("Id").getAsString();
        Invoicing.server("Invoice/UpdateInvoicePrintRecord", "\"Id\":\"" + record + "\",\"HadPrint\":true");
        // 酉公司 gets today's date and 戌公司 a date two months back, so of the two printed invoices
        // only 酉公司 falls in this month.
        Invoicing.server("Invoice/UpdateInvoice", "\"Id\":\"" + id(invoices, "酉公司") + "\",\"InvoiceDate\":\"" + LocalDate.now() + "\"");
        Invoicing.server("Invoice/UpdateInvoice", "\"Id\":\"" + id(invoices, "戌公司") + "\",\"InvoiceDate\":\"" + LocalDate.now().minusMonths(2) + "\"");
        // Pulls the server changes into the app before the UI starts, so the lists read the
        // printed flags and dates just set.
        Invoicing.sync();

        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "票夹");
        // Waiting for 亥公司 to appear makes sure the unfiltered list has loaded before the scheduler
        // hooks change.
        Invoicing.waitFor(() -> !Views.withText(screen, "亥公司").isEmpty());
        List<Runnable> answers = new ArrayList<>();
        // From here I/O work runs inline on the calling thread and every main-thread delivery is
        // queued in answers instead of run. Each query started while opening the panel and tapping
        // 已打印 completes, but its result is held.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(looper -> Schedulers.from(answers::add));
        Views.tap(screen, "搜索");
        SearchActivity1 filter = Invoicing.next(SearchActivity1.class);
        View panel = filter.getWindow().getDecorView();
        Views.tap(filter.findViewById(R.id.LLHasPrint), "已打印");
        // Restoring the schedulers before the replay lets later work, including the waits below,
        // run normally.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // The held answers come back newest first.
        for (int i = answers.size() - 1; i >= 0; i--) answers.get(i).run();
        // Only the 已打印 query's count of 2 may remain; an earlier opening query that answers last
        // must not overwrite it.
        Invoicing.waitFor(() -> !Views.withText(panel, "已选条件共搜出 2 张发票").isEmpty());
        // The date options sit in a collapsible section; the click expands it so 本月 can be tapped,
        // and the assertion checks that first.
        filter.findViewById(R.id.relative_search).performClick();
        assertTrue(((ExpandableLayout) filter.findViewById(R.id.expand_search)).isExpanded());
        Views.tap(filter.findViewById(R.id.LLInvoiceDate), "本月");
        // Printed plus this month leaves only 酉公司: 2 printed, minus 戌公司 dated two months back,
        // gives 1.
        Invoicing.waitFor(() -> !Views.withText(panel, "已选条件共搜出 1 张发票").isEmpty());

        // Applying the filter returns to the tab list, which must drop 亥公司 (unprinted) and 戌公司
        // (outside this month) and keep 酉公司.
        filter.findViewById(R.id.mBtnSearch).performClick();
        Invoicing.waitFor(() -> Views.withText(screen, "亥公司").isEmpty());
        Views.find(screen, "酉公司");
        assertTrue(Views.withText(screen, "戌公司").isEmpty());
    }

    /** Reopened with an invoice status and "this year" chosen, the panel shows that status and this year's dates. */
    @Test
    public void aReopenedPanelShowsTheStatusAndYearItWasLeftWith() throws Exception {
        Invoicing.userWithInvoices("13800000125");
        GetInvoicesRequest request = new GetInvoicesRequest();
        request.InvoiceStatus = 1;
        request.InvoiceDateGroup = 6;
        // The request rides in the intent's data extra; the panel must restore its choices from
        // it, not from defaults.
        SearchActivity1 filter = ScreenSteps.open(SearchActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity1.class).putExtra("data", request));

        // getChildAt counts from 0, so the selected view expected for InvoiceStatus 1 is the
        // status row's third child.
        assertTrue(((ViewGroup) filter.findViewById(R.id.LLInvoiceState)).getChildAt(2).isSelected());
        // The expected text is built with the same DateUtils helpers, joined by " 至 ", so it
        // matches whatever today is.
        assertEquals(DateUtils.formatDate(DateUtils.getYearStart()) + " 至 " + DateUtils.formatDate(DateUtils.getTodayEnd()),
                Invoicing.text(filter, R.id.tv_invoice_date));
    }

    private static String id(List<InvoiceItemModel> invoices, String seller) {
        // Picks the first seeded invoice whose InvoiceCompany equals the seller; get() throws when
        // none matches, which fails the test during setup.
        return invoices.stream().filter(i -> seller.equals(i.InvoiceCompany)).findFirst().get().Id;
    }
}
