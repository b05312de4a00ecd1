package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;

/** A downloaded reimbursement print, handed to the print preview. */
public class ReimbursePrintModel implements Serializable {
    private String reimburseId;
    private String shareUrl;
    private String pdfPath;

    public ReimbursePrintModel(String reimburseId, String shareUrl, String pdfPath) {
        this.reimburseId = reimburseId;
        this.shareUrl = shareUrl;
        this.pdfPath = pdfPath;
    }

    public String getReimburseId() { return reimburseId; }
    public String getShareUrl() { return shareUrl; }
    public String getPdfPath() { return pdfPath; }
}
