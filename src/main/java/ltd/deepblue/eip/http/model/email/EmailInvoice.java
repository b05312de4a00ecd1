package ltd.deepblue.eip.http.model.email;

/** One invoice found in a mail, as listed in the mail's InvoiceInfosJson. */
public class EmailInvoice {
    public String InvoiceId;
    public String InvoiceNumber;
    public double Amount;
}
