package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;

/** A title as the forms send it: the title model's fields. */
public class InvoiceTitleRequest extends InvoiceTitleModel {
}
