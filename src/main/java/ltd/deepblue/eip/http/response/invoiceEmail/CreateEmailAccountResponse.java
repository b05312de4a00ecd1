/*
 * Adds one InvoiceEmailAccount in Data to the inherited result fields. Data is null until set.
 */
package ltd.deepblue.eip.http.response.invoiceEmail;

import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateEmailAccountResponse extends ApiResponseBase {
    public InvoiceEmailAccount Data;

    public InvoiceEmailAccount getData() { return Data; }
    public void setData(InvoiceEmailAccount data) { Data = data; }
}
