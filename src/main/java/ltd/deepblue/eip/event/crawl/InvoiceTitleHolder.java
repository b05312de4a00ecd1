/*
 * Carries one InvoiceTitleModel reference passed to the constructor; with no setter, getModel
 * always returns that same reference.
 */
package ltd.deepblue.eip.event.crawl;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;

public class InvoiceTitleHolder {
    private InvoiceTitleModel model;

    public InvoiceTitleHolder(InvoiceTitleModel model) {
        this.model = model;
    }

    public InvoiceTitleModel getModel() {
        return model;
    }
}
