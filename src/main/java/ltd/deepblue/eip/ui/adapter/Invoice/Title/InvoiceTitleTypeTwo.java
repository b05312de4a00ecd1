/*
 * Title entry of type 2 that holds an InvoiceTitleModel and, unlike type 1, no index.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Title;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;

public class InvoiceTitleTypeTwo extends InvoiceTitleBaseItem {
    public InvoiceTitleModel title;
    public InvoiceTitleTypeTwo(InvoiceTitleModel title) {
        super();
        this.title = title;
        itemType = 2;
    }
}
