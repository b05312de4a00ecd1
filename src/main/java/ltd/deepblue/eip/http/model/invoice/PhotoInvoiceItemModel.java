package ltd.deepblue.eip.http.model.invoice;

public class PhotoInvoiceItemModel extends InvoiceItemModel {
    public int ResCode;
    public boolean HasRecognition;

    public int getResCode() { return ResCode; }
    public void setResCode(int resCode) { ResCode = resCode; }
    public boolean getHasRecognition() { return HasRecognition; }
    public void setHasRecognition(boolean hasRecognition) { HasRecognition = hasRecognition; }

    /** Kept on the device only: the photo it came from and how the capture screen shows it. */
    public transient String filePath;
    public transient boolean isOCRErrorModel;
    public transient boolean isFirstDialog = true;
    public transient int Position;
}
