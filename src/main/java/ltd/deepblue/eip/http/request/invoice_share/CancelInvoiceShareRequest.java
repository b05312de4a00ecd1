/*
 * Names the share to cancel by ShareId. The same single field appears in the confirm and get share
 * requests.
 */
package ltd.deepblue.eip.http.request.invoice_share;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CancelInvoiceShareRequest extends BaseRequest {
    public String ShareId;

    public String getShareId() { return ShareId; }
    public void setShareId(String shareId) { ShareId = shareId; }
}
