/*
 * Fills the taxpayer, bank, phone and address fields of AddFirstInvoiceTitleActivity from a
 * title-detail search response and makes the section holding them visible.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import android.content.Context;
import android.view.View;

import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.response.InvoiceTitle.SearchInvoiceTitleDetailResponse;

class SearchInvoiceTitleDetailCallback extends LoadingObserver<SearchInvoiceTitleDetailResponse> {
    /**
     * Its binding fields are written directly, so the activity must have bound its layout before
     * this observer gets a result.
     */
    final AddFirstInvoiceTitleActivity activity;

    SearchInvoiceTitleDetailCallback(AddFirstInvoiceTitleActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SearchInvoiceTitleDetailResponse response) {
        activity.binding.invoiceTitleInfoLayout.setVisibility(View.VISIBLE);

        // TextView.setText shows a null value as empty text, so a missing response field clears
        // its box.
        activity.binding.taxpayerEdit.setText(response.TaxpayerCode);
        activity.binding.bankEdit.setText(response.BankName);
        activity.binding.bankAccountEdit.setText(response.BankAccount);
        activity.binding.unitPhoneEdit.setText(response.TelPhone);
        activity.binding.addressEdit.setText(response.Address);
    }
}
