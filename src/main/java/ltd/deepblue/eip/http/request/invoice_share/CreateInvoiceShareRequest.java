/*
 * Shares the listed invoices using an int ShareType. InvoiceIds starts as an empty ArrayList, so
 * ids can be added through getInvoiceIds without calling the setter first.
 */
package ltd.deepblue.eip.http.request.invoice_share;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CreateInvoiceShareRequest extends BaseRequest {
    public List<String> InvoiceIds = new ArrayList<>();
    public int ShareType;

    public List<String> getInvoiceIds() { return InvoiceIds; }
    public void setInvoiceIds(List<String> invoiceIds) { InvoiceIds = invoiceIds; }
    public int getShareType() { return ShareType; }
    public void setShareType(int shareType) { ShareType = shareType; }
}
