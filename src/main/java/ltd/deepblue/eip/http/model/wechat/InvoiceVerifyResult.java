/*
 * Response that splits invoices into two lists, one for successful invoices and one for invoices
 * that already exist, on top of the shared fields of ApiResponseBase.
 */
package ltd.deepblue.eip.http.model.wechat;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class InvoiceVerifyResult extends ApiResponseBase {
    /**
     * Both lists start empty rather than null, so a freshly constructed result can be iterated at
     * once; the setters can still replace them, including with null.
     */
    public List<InvoiceItemModel> SuccessInvoices = new ArrayList<>();
    public List<InvoiceItemModel> ExistInvoices = new ArrayList<>();

    public List<InvoiceItemModel> getSuccessInvoices() { return SuccessInvoices; }
    public void setSuccessInvoices(List<InvoiceItemModel> successInvoices) { SuccessInvoices = successInvoices; }
    public List<InvoiceItemModel> getExistInvoices() { return ExistInvoices; }
    public void setExistInvoices(List<InvoiceItemModel> existInvoices) { ExistInvoices = existInvoices; }
}
