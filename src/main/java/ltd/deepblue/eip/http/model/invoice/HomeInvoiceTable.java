package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;
import java.math.BigDecimal;

/** The home page's figures for this month: how many invoices and their total. */
public class HomeInvoiceTable implements Serializable {
    public int Count;
    public BigDecimal bigDecimal = BigDecimal.ZERO;
}
