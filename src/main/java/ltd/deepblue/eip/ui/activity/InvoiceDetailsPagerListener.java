/*
 * Forwards each action picked in the invoice detail popup to the matching method on the details
 * activity: export, delete, move to folder and edit. The popup's parent view is ignored in every
 * case, so all context for the action comes from the activity's own state.
 */
package ltd.deepblue.eip.ui.activity;

import android.support.annotation.NonNull;
import android.view.View;

import ltd.deepblue.eip.view.popup.InvoiceDetailPopup;

class InvoiceDetailsPagerListener implements InvoiceDetailPopup.DetailActionListener {
    final InvoiceDetailsActivity                        invoiceDetailsActivity;

    InvoiceDetailsPagerListener(InvoiceDetailsActivity activity)
    {
        this.invoiceDetailsActivity = activity;
    }

    @Override
    public void onMoveExport(View parent) {
        invoiceDetailsActivity.exportInvoice();
    }

    @Override
    public void onDelete(@NonNull View parent) {
        invoiceDetailsActivity.deleteInvoice();
    }

    @Override
    public void onMoveFolder(@NonNull View parent) {
        invoiceDetailsActivity.showMoveDialog();
    }

    @Override
    public void onEdit(@NonNull View parent) {
        invoiceDetailsActivity.editInvoice();
    }
}
