/*
 * Emails a print of the listed invoices to the Email address, tagged with an Id. It uses the same
 * two layout flags as PreviewInvoicePrintRequest.
 */
package ltd.deepblue.eip.http.request.reimburse;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SendReimbursePrintEmailRequest extends BaseRequest {
    public String Id;
    public List<String> InvoiceIds;
    public String Email;
    /**
     * The two flags are primitives and cannot be null. Leaving them unset is the same as setting
     * both to false.
     */
    public boolean PrintItinerary;
    public boolean OneInvoicePerPage;

    public void setId(String id) { Id = id; }
    public List<String> getInvoiceIds() { return InvoiceIds; }
    public void setInvoiceIds(List<String> invoiceIds) { InvoiceIds = invoiceIds; }
    public String getEmail() { return Email; }
    public void setEmail(String email) { Email = email; }
    public boolean getPrintItinerary() { return PrintItinerary; }
    public void setPrintItinerary(boolean printItinerary) { PrintItinerary = printItinerary; }
    public boolean getOneInvoicePerPage() { return OneInvoicePerPage; }
    public void setOneInvoicePerPage(boolean oneInvoicePerPage) { OneInvoicePerPage = oneInvoicePerPage; }
}
