/*
 * Response body for one invoice share: Data holds the share fields inherited from InvoiceShare
 * plus the list of its invoices, and it turns the share's numeric status into a display label.
 */
package ltd.deepblue.eip.http.response.invoice_share;

import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoiceshare.InvoiceShare;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInvoiceShareResponse extends ApiResponseBase {
    public InvoiceShareDetail Data;

    /** One share with its invoices. */
    public static class InvoiceShareDetail extends InvoiceShare {
        public List<InvoiceItemModel> Invoices;

        /** The status in words, as the share history list shows it. */
        public String getShareStatusName() {
            // Codes 1 to 4 each map to a fixed label; any other code, 0 included, gives an empty
            // string, never null.
            switch (ShareStatus) {
                case 1: return "等待领取";
                case 2: return "已领取";
                case 3: return "已取消分享";
                case 4: return "无人领取，过期退回";
                default: return "";
            }
        }
    }
}
