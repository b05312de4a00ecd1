/*
 * Delete request that can name invoices either by string Ids or as full InvoiceItemModel objects,
 * along with an integer delete type and an enterprise id. NewDeleteInvoicesRequestBuilder fills
 * only Ids, DeleteType and IsClear, so VerifyEnterpriseId and Invoices stay null unless they are
 * set on the built object.
 */
package ltd.deepblue.eip.http.request;

import java.util.List;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class NewDeleteInvoicesRequest extends BaseRequest {
    public List<String> Ids;
    public int DeleteType;
    public String VerifyEnterpriseId;
    public List<InvoiceItemModel> Invoices;
    /** Empties the whole recycle bin. */
    public boolean IsClear;

    public List<String> getIds() { return Ids; }
    public void setIds(List<String> ids) { Ids = ids; }
    public int getDeleteType() { return DeleteType; }
    public void setDeleteType(int deleteType) { DeleteType = deleteType; }
    public String getVerifyEnterpriseId() { return VerifyEnterpriseId; }
    public void setVerifyEnterpriseId(String verifyEnterpriseId) { VerifyEnterpriseId = verifyEnterpriseId; }
    public List<InvoiceItemModel> getInvoices() { return Invoices; }
    public void setInvoices(List<InvoiceItemModel> invoices) { Invoices = invoices; }
}
