package ltd.deepblue.eip.ui.adapter.Entity.Invoice;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne;

/**
 * An invoice row of the print selection; being chosen for the print is the row's tick.
 */
public class InvoicePrintEntity extends InvoiceItemTypeOne {

    public InvoicePrintEntity(InvoiceItemModel m, int idx) {
        super(m, idx);
    }

    public boolean isSeleced() {
        return checked;
    }

    public void setSeleced(boolean seleced) {
        checked = seleced;
    }
}
