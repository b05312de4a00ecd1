package event;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;

/**
 * An invoice title changed; type tells how (3: its remark).
 */
public class InvoiceTitleEvent {
    public int type;
    public InvoiceTitleModel model;
}
