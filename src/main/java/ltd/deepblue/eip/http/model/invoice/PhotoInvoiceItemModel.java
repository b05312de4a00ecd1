package ltd.deepblue.eip.http.model.invoice;

public class PhotoInvoiceItemModel extends InvoiceItemModel implements Cloneable {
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
    public transient String errorToast;
    public transient boolean isEdited;
    public transient boolean isFinance;

    /** A copy to compare the edited model against. */
    @Override
    public PhotoInvoiceItemModel clone() {
        try {
            return (PhotoInvoiceItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
