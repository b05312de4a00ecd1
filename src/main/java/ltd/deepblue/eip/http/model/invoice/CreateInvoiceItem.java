package ltd.deepblue.eip.http.model.invoice;

public class CreateInvoiceItem extends InvoiceItemModel {
    /**
     * Boxed type, so it can be null as well as the default true.
     */
    public Boolean HasRecognition = true;  //是否需要识别发票
    /** Why a check did not pass, as the server words it. */
    public String ValidateMessage;

    public String getValidateMessage() { return ValidateMessage; }
}
