/*
 * Pairs an InvoiceTitleModel with an int titleType in two public fields, with no checks.
 */
package ltd.deepblue.eip.event;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;

public class InvoiceTitleHolder {

    public InvoiceTitleModel title;
    public int titleType;

}
