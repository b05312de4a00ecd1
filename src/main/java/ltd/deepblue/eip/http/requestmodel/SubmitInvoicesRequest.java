/*
 * Request built on BaseRequest that names a set of invoices by identifier, plus a vendor
 * identifier and an enterprise identifier.
 */
package ltd.deepblue.eip.http.requestmodel;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SubmitInvoicesRequest extends BaseRequest {
    /**
     * Null until set. setInvoiceIds stores the caller's list itself, so later changes to that list
     * show here too.
     */
    public List<String> InvoiceIds;
    public String VendorId;
    public String EnterpriseId;

    public List<String> getInvoiceIds() { return InvoiceIds; }
    public void setInvoiceIds(List<String> invoiceIds) { InvoiceIds = invoiceIds; }
    public String getVendorId() { return VendorId; }
    public void setVendorId(String vendorId) { VendorId = vendorId; }
    public String getEnterpriseId() { return EnterpriseId; }
    public void setEnterpriseId(String enterpriseId) { EnterpriseId = enterpriseId; }
}
