/*
 * Submits invoices for an enterprise, carrying an EnterpriseId, a list of invoice ids and a list
 * of InvoiceItemModel objects. Both lists start as empty ArrayLists, so callers can add items
 * through the getters without calling a setter first. A setter can still replace either list with
 * null.
 */
package ltd.deepblue.eip.http.request.invoice;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SubmitAgencyInvoicesRequest extends BaseRequest {
    public List<String> InvoiceIds = new ArrayList<>();
    public String EnterpriseId;
    public List<InvoiceItemModel> Invoices = new ArrayList<>();

    public List<String> getInvoiceIds() { return InvoiceIds; }
    public void setInvoiceIds(List<String> invoiceIds) { InvoiceIds = invoiceIds; }
    public String getEnterpriseId() { return EnterpriseId; }
    public void setEnterpriseId(String enterpriseId) { EnterpriseId = enterpriseId; }
    public List<InvoiceItemModel> getInvoices() { return Invoices; }
    public void setInvoices(List<InvoiceItemModel> invoices) { Invoices = invoices; }
}
