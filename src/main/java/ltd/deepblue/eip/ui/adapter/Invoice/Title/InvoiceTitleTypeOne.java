/*
 * Title entry of type 1 that pairs an InvoiceTitleModel with an index, both stored exactly as the
 * constructor receives them.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Title;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;

public class InvoiceTitleTypeOne extends InvoiceTitleBaseItem {
    public InvoiceTitleModel title;
    public int idx;

    public InvoiceTitleTypeOne(InvoiceTitleModel title, int idx) {
        super();
        this.title = title;
        this.idx = idx;
        itemType = 1;
    }
}
