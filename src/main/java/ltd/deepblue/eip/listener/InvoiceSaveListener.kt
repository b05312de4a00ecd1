package ltd.deepblue.eip.listener

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel

/**
 * Told when one receipt of the add-or-edit screen has been checked and saved (or not).
 */
interface InvoiceSaveListener {
    fun onPhotoItemSaved(success: Boolean, model: PhotoInvoiceItemModel?, position: Int)

    fun onItemSaved(model: InvoiceItemModel?, position: Int)
}
