/*
 * Rebuilds the invoice details pager after the server deletes the shown invoice. It removes the
 * invoice from the activity's list, posts that list on EventBus, swaps in a new adapter with the
 * page listener detached, and clamps the current position to the new size. It then closes the
 * screen if nothing is left, or otherwise restores the page text, selection and listener.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Context;
import android.view.View;

import ltd.deepblue.eip.event.message.ItemListHolder;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.ui.adapter.viewpager.InvoiceDetailsPagerAdapter;
import ltd.deepblue.wallet.R;

import com.orhanobut.logger.Logger;
import org.greenrobot.eventbus.EventBus;

class InvoiceDeleteCallback extends LoadingObserver<ApiResponseBase> {
    final InvoiceDetailsActivity                        invoiceDetailsActivity;

    InvoiceDeleteCallback(InvoiceDetailsActivity activity, Context context)
    {
        super(context);
        this.invoiceDetailsActivity = activity;
    }

    @Override
    public void onSuccess(ApiResponseBase response) {
        // currentPosition still indexes the deleted invoice, and removing by index shifts every
        // later invoice down one place.
        invoiceDetailsActivity.invoiceList.remove(invoiceDetailsActivity.currentPosition);
        invoiceDetailsActivity.toastHelper.show(R.string.eip_success);
        ItemListHolder holder = new ItemListHolder();
        holder.items = invoiceDetailsActivity.invoiceList;
        EventBus.getDefault().post(holder);

        invoiceDetailsActivity.pagerAdapter = null;
        invoiceDetailsActivity.pagerAdapter = new InvoiceDetailsPagerAdapter(
                invoiceDetailsActivity.invoiceList);
        // Detached so the page changes caused by setAdapter and setCurrentItem below are not
        // reported to the listener.
        invoiceDetailsActivity.viewPager.removeOnPageChangeListener(invoiceDetailsActivity.pageListener);
        invoiceDetailsActivity.viewPager.setAdapter(invoiceDetailsActivity.pagerAdapter);

        invoiceDetailsActivity.pageCount = invoiceDetailsActivity.invoiceList.size();
        // Example: with 3 invoices, deleting index 2 leaves 2, so the position drops to 1;
        // deleting index 0 keeps position 0, which now holds the next invoice.
        if (invoiceDetailsActivity.currentPosition >= invoiceDetailsActivity.pageCount) {
            invoiceDetailsActivity.currentPosition--;
        }

        if (invoiceDetailsActivity.pageCount == 1) {
            invoiceDetailsActivity.pageText.setVisibility(View.GONE);
            invoiceDetailsActivity.viewPager.setPagingEnabled(false);
        }
        // This check must come before the get below, because deleting the only invoice gives size
        // 0 and position -1 after the clamp.
        if (invoiceDetailsActivity.pageCount == 0) {
            invoiceDetailsActivity.finish();
            return;
        }

        invoiceDetailsActivity.currentItem =
                (InvoiceItemModel) invoiceDetailsActivity.invoiceList.get(invoiceDetailsActivity.currentPosition);
        invoiceDetailsActivity.pageText.setText((invoiceDetailsActivity.currentPosition + 1) + "/" +
                invoiceDetailsActivity.pageCount);
        invoiceDetailsActivity.viewPager.setCurrentItem(invoiceDetailsActivity.currentPosition);
        invoiceDetailsActivity.viewPager.addOnPageChangeListener(invoiceDetailsActivity.pageListener);
        Logger.d("====test", invoiceDetailsActivity.currentPosition);
    }
}
