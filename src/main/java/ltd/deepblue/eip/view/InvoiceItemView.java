/*
 * Fills an invoice row's text views from an InvoiceItemModel: the check result's name, then the
 * code, number and date as the model holds them.
 */
package ltd.deepblue.eip.view;

import android.view.View;
import android.widget.TextView;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.wallet.R;

/** Shows an invoice's check result and the fields it was checked by. */
public class InvoiceItemView {

    public void bind(View view, InvoiceItemModel model) {
        // A null model leaves whatever texts the view already showed.
        if (model == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.mTvInvoiceValidate)).setText(model.getInvoiceValidateName());
        ((TextView) view.findViewById(R.id.tv_invocie_code)).setText(model.InvoiceCode);
        ((TextView) view.findViewById(R.id.tv_invoice_number)).setText(model.InvoiceNumber);
        ((TextView) view.findViewById(R.id.tv_invoice_date)).setText(model.InvoiceDate);
    }
}
