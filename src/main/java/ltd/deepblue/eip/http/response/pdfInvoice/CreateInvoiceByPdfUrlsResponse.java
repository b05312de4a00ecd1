/*
 * Response body holding a list of CreateInvoiceByPdfUrlResult in InvoiceResults; the public field
 * and its getter and setter read and write the same reference.
 */
package ltd.deepblue.eip.http.response.pdfInvoice;

import java.util.List;
import ltd.deepblue.eip.http.model.Crawl.CreateInvoiceByPdfUrlResult;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateInvoiceByPdfUrlsResponse extends ApiResponseBase {
    public List<CreateInvoiceByPdfUrlResult> InvoiceResults;

    public List<CreateInvoiceByPdfUrlResult> getInvoiceResults() { return InvoiceResults; }
    public void setInvoiceResults(List<CreateInvoiceByPdfUrlResult> invoiceResults) { InvoiceResults = invoiceResults; }
}
