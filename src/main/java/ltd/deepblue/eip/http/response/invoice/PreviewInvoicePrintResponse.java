/*
 * Adds a PrintRecord in PrintData and a String in ShareFileUrl to the inherited result fields.
 */
package ltd.deepblue.eip.http.response.invoice;

import ltd.deepblue.eip.http.model.invoice.PrintRecord;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class PreviewInvoicePrintResponse extends ApiResponseBase {
    /**
     * Has no accessors, unlike ShareFileUrl, so only the public field reaches it.
     */
    public PrintRecord PrintData;
    public String ShareFileUrl;

    public String getShareFileUrl() { return ShareFileUrl; }
    public void setShareFileUrl(String shareFileUrl) { ShareFileUrl = shareFileUrl; }
}
