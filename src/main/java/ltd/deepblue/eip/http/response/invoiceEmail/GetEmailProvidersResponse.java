/*
 * Adds a list of InvoiceEmailProvider in Data to the inherited result fields. Data is null rather
 * than empty until set.
 */
package ltd.deepblue.eip.http.response.invoiceEmail;

import java.util.List;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetEmailProvidersResponse extends ApiResponseBase {
    public List<InvoiceEmailProvider> Data;

    public List<InvoiceEmailProvider> getData() { return Data; }
    public void setData(List<InvoiceEmailProvider> data) { Data = data; }
}
