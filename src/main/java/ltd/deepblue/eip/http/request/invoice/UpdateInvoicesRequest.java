/*
 * Carries an id list, two int codes (DeleteType and UpdateInvoiceType) and a list of invoice
 * models for an update call.
 */
package ltd.deepblue.eip.http.request.invoice;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.base.BaseRequest;

/**
 * The type parameter lets a caller fill Invoices with a subclass of InvoiceItemModel and get that
 * subclass back from getInvoices without a cast.
 */
public class UpdateInvoicesRequest<T extends InvoiceItemModel> extends BaseRequest {
    public List<String> Ids;
    public int DeleteType;
    public int UpdateInvoiceType;
    /**
     * Invoices starts as an empty list, but Ids starts as null. Code that reads Ids must handle
     * null if setIds was never called.
     */
    public List<T> Invoices = new ArrayList<>();

    public List<String> getIds() { return Ids; }
    public void setIds(List<String> ids) { Ids = ids; }
    public int getDeleteType() { return DeleteType; }
    public void setDeleteType(int deleteType) { DeleteType = deleteType; }
    public int getUpdateInvoiceType() { return UpdateInvoiceType; }
    public void setUpdateInvoiceType(int updateInvoiceType) { UpdateInvoiceType = updateInvoiceType; }
    public List<T> getInvoices() { return Invoices; }
    public void setInvoices(List<T> invoices) { Invoices = invoices; }
}
