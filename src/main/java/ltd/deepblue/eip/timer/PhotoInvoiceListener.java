/*
 * Two-method callback: one method receives an invoice item and an int code, the other a boolean, a
 * photo invoice item and a code.
 */
package ltd.deepblue.eip.timer;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel;

public interface PhotoInvoiceListener {
    void onItemAction(InvoiceItemModel item, int code);

    void onPhotoAction(boolean enabled, PhotoInvoiceItemModel item, int code);
}
