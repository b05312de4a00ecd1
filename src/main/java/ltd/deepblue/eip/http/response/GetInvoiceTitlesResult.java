package ltd.deepblue.eip.http.response;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

/** The titles read from the user's own database; such an answer is always a success. */
public class GetInvoiceTitlesResult extends ApiResponseBase {
    public InvoiceTitlesModel InvoiceTitles;

    public GetInvoiceTitlesResult() {
        ResCode = 1000;
    }

    public InvoiceTitlesModel getInvoiceTitles() { return InvoiceTitles; }
    public void setInvoiceTitles(InvoiceTitlesModel invoiceTitles) { InvoiceTitles = invoiceTitles; }
}
