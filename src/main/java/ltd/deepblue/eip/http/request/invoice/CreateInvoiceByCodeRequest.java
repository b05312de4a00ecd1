/*
 * Request that creates an invoice from a barcode string, together with the target folder id, an
 * enterprise id, an agency flag and an integer invoice property.
 */
package ltd.deepblue.eip.http.request.invoice;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CreateInvoiceByCodeRequest extends BaseRequest {
    public String Barcode;
    public String InvoiceFolderId;
    public String VerifyEnterpriseId;
    public boolean IsAgency;
    /**
     * An int, like the InvoiceProperty on SelectedInvoiceCollection and
     * CreateInvoiceByShortMessageRequest; it is 0 when unset.
     */
    public int InvoiceProperty;

    public String getBarcode() { return Barcode; }
    public void setBarcode(String barcode) { Barcode = barcode; }
    public String getInvoiceFolderId() { return InvoiceFolderId; }
    public void setInvoiceFolderId(String invoiceFolderId) { InvoiceFolderId = invoiceFolderId; }
    public String getVerifyEnterpriseId() { return VerifyEnterpriseId; }
    public void setVerifyEnterpriseId(String verifyEnterpriseId) { VerifyEnterpriseId = verifyEnterpriseId; }
    public boolean getIsAgency() { return IsAgency; }
    public void setIsAgency(boolean isAgency) { IsAgency = isAgency; }
    public int getInvoiceProperty() { return InvoiceProperty; }
    public void setInvoiceProperty(int invoiceProperty) { InvoiceProperty = invoiceProperty; }
}
