package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;
import java.util.List;

/** The search page's hints: hot words (ContentType EnumType 12) and the user's own search history. */
public class HotWordAndInvoiceSearch implements Serializable {
    public List<String> hotWord;
    public List<String> invoiceSearch;
}
