package ltd.deepblue.eip.http.response;

import java.io.Serializable;

public class GetInvoiceTitlesResult implements Serializable {
    public InvoiceTitlesModel InvoiceTitles;

    public InvoiceTitlesModel getInvoiceTitles() { return InvoiceTitles; }
    public void setInvoiceTitles(InvoiceTitlesModel invoiceTitles) { InvoiceTitles = invoiceTitles; }
}
