/*
 * Wraps a list of invoice items that starts empty rather than null.
 */
package ltd.deepblue.eip.http.model.invoice

import java.util.ArrayList

class PrintInvoicesModel {
    var invoices:List<InvoiceItemModel> = ArrayList()
}
