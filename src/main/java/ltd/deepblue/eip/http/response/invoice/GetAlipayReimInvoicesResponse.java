/*
 * Has the same three parts as the Alipay create result. Newly stored invoices go in
 * SuccessInvoices, already existing ones in ExistInvoices, and FailedInvoices holds only a count.
 */
package ltd.deepblue.eip.http.response.invoice;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetAlipayReimInvoicesResponse extends ApiResponseBase {
    /**
     * Both lists start as empty ArrayLists, so a caller can iterate them without a null check
     * unless a setter is given null.
     */
    public List<InvoiceItemModel> SuccessInvoices = new ArrayList<>();
    public List<InvoiceItemModel> ExistInvoices = new ArrayList<>();
    /**
     * An int count that reads 0 when unset. The class does not link it to the lengths of either
     * list.
     */
    public int FailedInvoices;

    public List<InvoiceItemModel> getSuccessInvoices() { return SuccessInvoices; }
    public void setSuccessInvoices(List<InvoiceItemModel> successInvoices) { SuccessInvoices = successInvoices; }
    public List<InvoiceItemModel> getExistInvoices() { return ExistInvoices; }
    public void setExistInvoices(List<InvoiceItemModel> existInvoices) { ExistInvoices = existInvoices; }
    public int getFailedInvoices() { return FailedInvoices; }
    public void setFailedInvoices(int failedInvoices) { FailedInvoices = failedInvoices; }
}
