package ltd.deepblue.eip.http.model.invoice;

import java.util.List;

/** The invoice list a web page hands over to open one of them in the details screen. */
public class InvoiceLuPiao {
    public List<InvoiceItemModel> invoices;
    public InvoiceItemModel currentInvoice;
    public int position;
    public String eid;
}
