package ltd.deepblue.eip.http.response.invoice;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class PreviewInvoicePrintResponse extends ApiResponseBase {
    public String ShareFileUrl;

    public String getShareFileUrl() { return ShareFileUrl; }
    public void setShareFileUrl(String shareFileUrl) { ShareFileUrl = shareFileUrl; }
}
